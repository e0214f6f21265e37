/*
 * Builds the home screen from BaseViewModel's home-page data and a set of remembered UI flags, and
 * hands most of the list body to HomePageItemContent. On entry it asks HomePageViewModel to check
 * for an app update, loads the home data for the stored postcode and user, and builds the
 * recent-orders strip from the cart count and the last-orders call. Effects keyed on the LiveData
 * and flow results copy each successful response into MyApp, preferences and HomePageViewModel. A
 * shimmer replaces the page until the home data arrives, but the dialogs are composed before that
 * early return, so they can appear over the shimmer.
 */
package com.alvarix.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.HomePageModel
import com.alvarix.model.OrderHistory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.my_addresses.SelectAddressesDialog
import com.alvarix.ui.restaurant_list.PopularRestaurantRow
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.CART_COUNT
import com.alvarix.utils.COUNT
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Home: address, notification bell and dine-in button, recent orders, banners, cuisines, popular
// restaurants and every nearby restaurant from the nearby call; Play's flexible update on entry.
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
    // Built by RationalDialogStateFactory and handed to the permission result handler, which
    // decides when the rationale dialog shows.
    val showRationalDialog = remember(calculation = RationalDialogStateFactory)
    val showSelectAddressDialog = remember { mutableStateOf(false) }
    val restaurants = remember { mutableStateListOf<Restaurant>() }
    // The result of the permission request goes to CameraPermissionResultHandler, which is given
    // the navController and the rationale flag.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CameraPermissionResultHandler(navController, showRationalDialog)
    )
    val homePageData by baseViewModel.fetchHomePageData.observeAsState()
    // Recent orders: the open basket (selected, under its restaurant's id) and the last order placed.
    val listOfOrder = remember { mutableStateListOf<OrderHistory>() }
    val messageText = remember { mutableStateOf("") }
    val openDialog = remember { mutableStateOf(false) }
    val cartCount = remember { mutableIntStateOf(0) }
    val callLastOrderApi = remember { mutableStateOf(true) }
    val callDeleteCartApi = remember { mutableStateOf(false) }
    val lastOrders by baseViewModel.getOrder.collectAsState()
    val popupForCompleteUpdate by homePageViewModel.popupForCompleteUpdate.observeAsState(false)
    val updateDialogClosed = remember { mutableStateOf(false) }
    // Needs LocalContext to be the Activity itself, because the cast fails otherwise.
    LaunchedEffect(Unit) { homePageViewModel.checkAppUpdate(context as Activity) }
    // Keyed on callLastOrderApi, which starts true, so the strip is built on first composition and
    // again whenever the flag is raised (ClearOrderAction is given it).
    LaunchedEffect(callLastOrderApi.value) {
        if (!callLastOrderApi.value) return@LaunchedEffect
        // The count is loaded on the IO dispatcher, and the strip is cleared only after the count
        // is back, so the old cards stay up while it loads.
        cartCount.intValue = withContext(Dispatchers.IO) { loadCartCount() }
        listOfOrder.clear()
        // A basket card is added only when an order restaurant is stored and the count is above 0;
        // a count of 3 reads "3 item(s) in your basket". The card uses the restaurant's id, and
        // selected marks it as the basket.
        myPreferences.getOrderRestaurant()?.takeIf { cartCount.intValue > 0 }?.let {
            listOfOrder.add(OrderHistory(id = it.id, order_number = it.restaurant_name, orderStatus = "${cartCount.intValue} item(s) in your basket", logoUrl = it.image_url, selected = true))
        }
        val user = myPreferences.getLoggedInUser()
        // The ids "10" and "1" go as strings, and the request is sent only for a logged-in user
        // when isLastOrderCleared is true.
        if (user != null && myPreferences.isLastOrderCleared()) baseViewModel.callGetLastOrders("10", "1", user.id.toString())
        // Cleared last: clearing it restarts this effect, which would cancel the count above.
        callLastOrderApi.value = false
    }
    // Runs again on every emission of getOrder; only a SUCCESS that contains the order matching
    // the stored last order id goes further.
    LaunchedEffect(lastOrders) {
        val orders = (lastOrders?.takeIf { it.status == ApiResult.Status.SUCCESS }?.data as? OrderHistoryResponse)?.orderhistory
        val order = orders?.firstOrNull { it.id.toString() == myPreferences.getLastOrderId() } ?: return@LaunchedEffect
        // Guards against duplicates by skipping when a non-basket card with this id exists. The
        // basket card is left out of the check because it carries a restaurant id, not an order
        // id.
        if (myPreferences.isLastOrderCleared() && listOfOrder.none { it.id == order.id && !it.selected }) {
            // apply changes the response object in place, copying the restaurant image and the
            // status onto the fields the card reads.
            listOfOrder.add(order.apply { logoUrl = restaurant?.image_url; orderStatus = status })
        }
    }
    // A one-shot trigger: the flag is reset before the delete, so it can be raised again for a
    // later delete and the rerun with false does nothing.
    LaunchedEffect(callDeleteCartApi.value) {
        if (callDeleteCartApi.value) {
            callDeleteCartApi.value = false
            baseViewModel.deleteOnlineCart()
        }
    }
    // Confirms clearing a recent-order card. ClearOrderAction runs in the screen's coroutine scope
    // with the lists and flags, and then cartCount, as it stands afterward, is sent as a string in
    // a local CART_COUNT broadcast.
    if (openDialog.value) {
        ConfirmationDialog(message = messageText.value, onDismiss = { openDialog.value = false }, onConfirm = {
            coroutineScope.launch {
                ClearOrderAction(myPreferences, listOfOrder, messageText, cartCount, callLastOrderApi, callDeleteCartApi)(this)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(CART_COUNT).putExtra(COUNT, cartCount.intValue.toString()))
            }
        })
    }
    // Shows once the view model reports a downloaded update. Dismissing sets updateDialogClosed,
    // so the dialog stays hidden even while the flag stays true.
    if (popupForCompleteUpdate && !updateDialogClosed.value) {
        ConfirmationDialog(
            message = "An update has just been downloaded.",
            buttonText = stringResource(R.string.update_now),
            onDismiss = { updateDialogClosed.value = true },
            onConfirm = { AppUpdateCheck(true) }
        )
    }

    // Runs once per entry; empty strings are sent when there is no stored postcode or user.
    LaunchedEffect(Unit) {
        baseViewModel.fetchHomePageDataApi(
            myPreferences.getCurrentPostcode()?.post_code.orEmpty(),
            myPreferences.getLoggedInUser()?.id?.toString().orEmpty()
        )
    }
    val result = homePageData
    // Keyed on the result object, so each new emission is processed again, and anything that is
    // not a successful HomePageModel is ignored.
    LaunchedEffect(result) {
        val model = result?.takeIf { it.status == ApiResult.Status.SUCCESS }?.data as? HomePageModel ?: return@LaunchedEffect
        val all = model.restaurants.orEmpty()
        MyApp.ourInstance.listOfAllRestaurants = all
        MyApp.ourInstance.listOfAllFavRestaurants = ArrayList(model.favoriteRestaurants)
        myPreferences.setCuisinesList(model.cuisines.orEmpty())
        // The snapshot list's contents are replaced, not the list itself, so the search navigation
        // and the list body read the same instance.
        restaurants.clear()
        restaurants.addAll(all)
        homePageViewModel.setBanners(model.banner_lists.orEmpty())
        homePageViewModel.setCuisines(model.cuisines.orEmpty())
        homePageViewModel.setAllRestaurants(all)
        // Popular means the top five by no_order_count, highest first. For example, counts 9, 4,
        // 12, 7, 1, 3 give 12, 9, 7, 4, 3. The sort is stable, so ties keep the server's order.
        homePageViewModel.setPopularRestaurants(all.sortedByDescending { it.no_order_count }.take(5))
        homePageViewModel.addFavouriteList(model.favoriteRestaurants)
        // Marked as rendered only after every setter has run.
        baseViewModel.setHomeRendered(true)
    }

    val favouriteResult by baseViewModel.favouriteRestaurant.observeAsState()
    // A result is accepted only while isCallFavouriteApi is set, so the LiveData's replayed last
    // value from an earlier toggle is not applied again.
    val favourite = (favouriteResult as? ApiResult)?.takeIf { isCallFavouriteApi.value && it.status == ApiResult.Status.SUCCESS }
        ?.data as? FavouriteRestaurant
    LaunchedEffect(favourite) {
        // A restaurant id that is missing or not numeric is ignored.
        val restaurantId = favourite?.restaurant_id?.toIntOrNull() ?: return@LaunchedEffect
        // Removing before adding keeps at most one copy of the id, whatever its state was before.
        homePageViewModel.listOfFavRestaurants.remove(restaurantId)
        if (favourite.is_favourite) homePageViewModel.listOfFavRestaurants.add(restaurantId)
        // Clearing the flag makes favourite null on the next composition, so the same response is
        // not applied twice.
        isCallFavouriteApi.value = false
    }
    if (showLoginDialog.value) {
        LoginFullScreen(navController = navController, onDialogResult = {}, onDismiss = { showLoginDialog.value = false })
    }
    if (showSelectAddressDialog.value) {
        SelectAddressesDialog(onDismiss = { showSelectAddressDialog.value = false }, restaurantId = "", fromHome = true)
    }
    // With no result yet or LOADING, only the shimmer is drawn; an ERROR status falls through to
    // the full page with whatever lists are already held.
    if (result == null || result.status == ApiResult.Status.LOADING) {
        HomePageShimmerEffect()
        return
    }
    // Page count is read through a lambda, so the pager follows later changes to listOfBanners.
    val pagerState = rememberPagerState { homePageViewModel.listOfBanners.size }
    Column(modifier = Modifier.fillMaxSize().background(white, RectangleShape)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The postcode shown is read from preferences on each composition, so it reflects an
            // address change once the screen recomposes.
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
            // Both lists go to the search route as JSON path segments; Uri.encode keeps the
            // slashes in the JSON from splitting the route, and toList takes a plain copy of each
            // snapshot list.
            Row(
                Modifier.weight(1f).background(offWhite, RoundedCornerShape(40.dp)).clickable {
                    navController?.navigate(
                        NavigationItem.RESTAURANT_SEARCH.route + "/" + Uri.encode(Gson().toJson(restaurants.toList())) +
                            "/" + Uri.encode(Gson().toJson(homePageViewModel.listOfCuisines.toList()))
                    )
                }.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.ic_search), null)
                CommonTextViewSize14(Modifier.padding(start = 8.dp), stringResource(R.string.search_for_restaurants_cuisines))
            }
            Image(
                painterResource(R.drawable.ic_filter),
                stringResource(R.string.filters),
                Modifier.padding(start = 8.dp).size(40.dp).background(offWhite, RoundedCornerShape(20)).padding(8.dp)
                    .clickable { showFilterSheet.value = true }
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // All recent-order cards sit in one lazy item, so they compose together and are laid
            // out as a single block.
            if (listOfOrder.isNotEmpty()) item {
                Column {
                    listOfOrder.indices.forEach { pos ->
                        OrderCardContent(
                            Modifier.clickable(onClick = HomePageOrderClick(listOfOrder, pos, navController)),
                            listOfOrder, pos, navController, messageText, openDialog
                        )
                    }
                }
            }
            // The banner item is added only when there are banners, although the pager state is
            // created either way.
            if (homePageViewModel.listOfBanners.isNotEmpty()) item { HomePageBannerItem(homePageViewModel, pagerState, Modifier) }
            // HomePageItemContent is called with this item scope and gets the screen's shared
            // flags and lists, so any change it makes lands in state that this screen also reads.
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
    // Favourites may arrive as Ints, Restaurants or FavouriteRst rows; each is reduced to an id
    // and any other type is dropped, so a list of 4, a Restaurant with id 7 and "x" gives 4 and 7.
    val favouriteIds = listOfFavRestaurants.mapNotNull {
        when (it) {
            is Int -> it
            is Restaurant -> it.id
            is FavouriteRst -> it.id
            else -> null
        }
    }
    // Vertical padding is added only for the nearby list.
    Box(modifier = (modifier ?: Modifier).padding(vertical = if (isNearBy) 8.dp else 0.dp)) {
        // A new mutable copy of the cuisines is made on each composition, so the row never writes
        // into the caller's list.
        PopularRestaurantRow(
            restaurantModel = restaurant,
            favoriteRestaurants = favouriteIds,
            cuisineList = listOfCuisines.toMutableList(),
            onItemClick = navToResMenu,
            onFavouriteClick = callFavourite
        )
    }
}
