package com.alvarix.ui.home

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.HomePageModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.restaurant_list.PopularRestaurantRow
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.MyPreferences

// Home: address, notification bell and dine-in button, banners, cuisines, popular restaurants and
// every nearby restaurant from the nearby call.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomePage(
    navController: NavController?,
    baseViewModel: BaseViewModel,
    homePageViewModel: HomePageViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val myPreferences = MyApp.ourInstance.myPreferences
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isSearchRestaurant = remember { mutableStateOf(false) }
    val selectedCuisines = remember { mutableStateOf(ArrayList<Cuisine>()) }
    val restaurantSearch = remember { mutableStateOf("") }
    val showFilterSheet = remember { mutableStateOf(false) }
    val filterModel = remember { mutableStateOf<FilterHomeModel?>(null) }
    val isFilterApplied = remember { mutableStateOf(false) }
    val showCuisineSheet = remember { mutableStateOf(false) }
    val isResFavourite = remember { mutableStateOf(false) }
    val selectedRestaurantId = remember { mutableStateOf("") }
    val selectedRestaurantName = remember { mutableStateOf("") }
    val isCallFavouriteApi = remember { mutableStateOf(false) }
    val showLoginDialog = remember { mutableStateOf(false) }
    val showRationalDialog = remember(calculation = RationalDialogStateFactory)
    val showSelectAddressDialog = remember { mutableStateOf(false) }
    val restaurants = remember { mutableStateListOf<Restaurant>() }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CameraPermissionResultHandler(navController, showRationalDialog)
    )
    val homePageData by baseViewModel.fetchHomePageData.observeAsState()

    LaunchedEffect(Unit) {
        baseViewModel.fetchHomePageDataApi(
            myPreferences.getCurrentPostcode()?.post_code.orEmpty(),
            myPreferences.getLoggedInUser()?.id?.toString().orEmpty()
        )
    }
    val result = homePageData as? ApiResult
    LaunchedEffect(result) {
        val model = result?.takeIf { it.status == ApiResult.Status.SUCCESS }?.data as? HomePageModel ?: return@LaunchedEffect
        val all = model.restaurants.orEmpty()
        MyApp.ourInstance.listOfAllRestaurants = all
        MyApp.ourInstance.listOfAllFavRestaurants = ArrayList(model.favoriteRestaurants)
        myPreferences.setCuisinesList(model.cuisines.orEmpty())
        restaurants.clear()
        restaurants.addAll(all)
        homePageViewModel.setBanners(model.banner_lists.orEmpty())
        homePageViewModel.setCuisines(model.cuisines.orEmpty())
        homePageViewModel.setAllRestaurants(all)
        homePageViewModel.setPopularRestaurants(all.sortedByDescending { it.no_order_count }.take(5))
        homePageViewModel.addFavouriteList(model.favoriteRestaurants)
        baseViewModel.setHomeRendered(true)
    }

    val favouriteResult by baseViewModel.favouriteRestaurant.observeAsState()
    val favourite = (favouriteResult as? ApiResult)?.takeIf { isCallFavouriteApi.value && it.status == ApiResult.Status.SUCCESS }
        ?.data as? FavouriteRestaurant
    LaunchedEffect(favourite) {
        val restaurantId = favourite?.restaurant_id?.toIntOrNull() ?: return@LaunchedEffect
        homePageViewModel.listOfFavRestaurants.remove(restaurantId)
        if (favourite.is_favourite) homePageViewModel.listOfFavRestaurants.add(restaurantId)
        isCallFavouriteApi.value = false
    }
    if (showLoginDialog.value) {
        LoginFullScreen(navController = navController, onDialogResult = {}, onDismiss = { showLoginDialog.value = false })
    }
    if (result == null || result.status == ApiResult.Status.LOADING) {
        HomePageShimmerEffect()
        return
    }
    val pagerState = rememberPagerState { homePageViewModel.listOfBanners.size }
    Column(modifier = Modifier.fillMaxSize().background(white, RectangleShape)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f).clickable(onClick = SelectAddressDialogOpener(showSelectAddressDialog))) {
                CommonTextViewSize14(text = "Deliver to", color = PrimaryColor)
                CommonTextViewSize16(
                    text = myPreferences.getCurrentPostcode()?.post_code.orEmpty(),
                    fontFamily = GilroyMediumBoldFont
                )
            }
            Image(
                painterResource(R.drawable.ic_qr_scan),
                "Dine in",
                Modifier.size(40.dp).background(offWhite, RoundedCornerShape(20)).padding(8.dp)
                    .clickable(onClick = LoginOrCameraAction(myPreferences, context, navController, launcher, showLoginDialog))
            )
            Box(modifier = Modifier.padding(start = 8.dp).clickable(onClick = NotificationNavigationAction(navController))) {
                NotificationBadge(isNewNotification = false, modifier = Modifier)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonTextFieldImage(
                Modifier.weight(1f).background(offWhite, RoundedCornerShape(40.dp)),
                stringResource(R.string.search_for_popular_restaurants),
                restaurantSearch.value,
                singleLine = true
            ) {
                restaurantSearch.value = it
                isSearchRestaurant.value = true
            }
            Image(
                painterResource(R.drawable.ic_filter),
                stringResource(R.string.filters),
                Modifier.padding(start = 8.dp).size(40.dp).background(offWhite, RoundedCornerShape(20)).padding(8.dp)
                    .clickable { showFilterSheet.value = true }
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { HomePageBannerItem(homePageViewModel, pagerState, Modifier) }
            item {
                HomePageItemContent(
                    homePageViewModel, isSearchRestaurant, selectedCuisines, sheetState, Modifier,
                    restaurantSearch, showFilterSheet, filterModel, coroutineScope, restaurants,
                    isFilterApplied, showCuisineSheet, navController, homePageViewModel.listOfFavRestaurants,
                    myPreferences, isResFavourite, selectedRestaurantId, selectedRestaurantName, baseViewModel,
                    isCallFavouriteApi, showLoginDialog
                )(this)
            }
        }
    }
}

// One restaurant card; the favourites may be given as ids, restaurants or favourite rows.
@Composable
fun RestaurantList(
    restaurant: Restaurant,
    listOfFavRestaurants: List<*>,
    listOfCuisines: List<Cuisine>,
    modifier: Modifier? = null,
    isNearBy: Boolean,
    navToResMenu: () -> Unit,
    callFavourite: (Restaurant, Boolean) -> Unit,
) {
    val favouriteIds = listOfFavRestaurants.mapNotNull {
        when (it) {
            is Int -> it
            is Restaurant -> it.id
            is FavouriteRst -> it.id
            else -> null
        }
    }
    Box(modifier = (modifier ?: Modifier).padding(vertical = if (isNearBy) 8.dp else 0.dp)) {
        PopularRestaurantRow(
            restaurantModel = restaurant,
            favoriteRestaurants = favouriteIds,
            cuisineList = listOfCuisines.toMutableList(),
            onItemClick = navToResMenu,
            onFavouriteClick = callFavourite
        )
    }
}
