/*
 * Shows the signed-in user's favourite restaurants, with pull-to-refresh and removal. The list is
 * fetched through the view model on first composition and on each pull. The screen reads the
 * results from two LiveData streams, one for fetching and one for removal, and handles them in the
 * composable body on every recomposition, so local flags decide when a result is applied. A
 * successful removal drops the row from the local list and, when the server reports the restaurant
 * as no longer favourite, also drops its id from the app-wide id list. An empty view or a
 * LazyColumn is shown depending on the outcome.
 */
package com.alvarix.ui.my_favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.data.ApiResult.Status
import com.alvarix.utils.showCustomToast

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyFavouriteScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel()
) {

    // Backing list for the rows and for the count in the header; because it is a state list,
    // adding or removing rows recomposes both.
    val list = remember {
        mutableStateListOf<FavouriteRst>()
    }
    val preferences = MyApp.ourInstance.myPreferences
    var showEmptyView by remember { mutableStateOf(false) }
    var isFetching by remember { mutableStateOf(false) }
    // Gate for the fetch result: the LiveData keeps its last value, so without this flag a stale
    // SUCCESS would refill the list on every recomposition and bring back rows that were already
    // removed. It is set after each fetch request, stays set through LOADING, and is cleared by
    // SUCCESS or ERROR.
    var callFavList by remember { mutableStateOf(false) }

    //list of all Fav restaurant
    // A plain list: it is refilled on every recomposition and read by the removal's result, which
    // is handled again on every recomposition, so a state list would recompose without end.
    val listOfFavRestaurants = remember {
        mutableListOf<Int>()
    }
    // The State object itself is handed to FavouriteListContent, while the delegate below writes
    // to the same state.
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    var isRefresh by remember { mutableStateOf(false) }
    // Compared with each row's restaurant when a removal succeeds, to pick the row to drop.
    val favRestaurant = remember { mutableStateOf<Restaurant?>(null) }
    var removeFav by remember { mutableStateOf(false) }
    val listOfCuisines = remember {
        mutableStateListOf<Cuisine>()
    }

    // Refilled from the app-wide id list on every composition; a null app-wide list leaves it
    // empty.
    listOfFavRestaurants.clear()
    MyApp.ourInstance.listOfAllFavRestaurants?.let { listOfFavRestaurants.addAll(it) }
    val data by baseViewModel.getFavouriteRestaurantList.observeAsState()
    val removeData by baseViewModel.removeFavouriteRestaurant.observeAsState()
    val context = LocalContext.current

    // Uses the same request as the first load. With no logged-in user, the id becomes the text
    // "null", because null.toString() yields that.
    val state = rememberPullRefreshState(refreshing = isRefresh, onRefresh = {
        baseViewModel.getFavRestaurantList(preferences.getLoggedInUser()?.id.toString())
        callFavList = true
    })
    // Cuisines are reloaded from preferences on each composition, so the rows always receive the
    // stored set.
    listOfCuisines.clear()
    listOfCuisines.addAll(MyApp.ourInstance.myPreferences.getCuisinesList())

    // The Unit key runs this once each time the screen enters composition, not on recompositions.
    LaunchedEffect(key1 = Unit) {
        baseViewModel.getFavRestaurantList(preferences.getLoggedInUser()?.id.toString())
        callFavList = true
    }

    // The last removal result is handled again on every recomposition. This is harmless because a
    // repeated SUCCESS finds no matching row: with 3 rows, the first pass drops the match and
    // leaves 2, and later passes find null, so remove does nothing.
    removeData?.let {
        when (it.status) {
            Status.LOADING -> {
                removeFav = true
            }

            Status.SUCCESS -> {
                removeFav = false
                //refresh favourite list
                val obj = list.find { it.restaurant?.equals(favRestaurant.value) == true }
                list.remove(obj)
                showEmptyView = list.isEmpty()

                val favourite = it.data as? FavouriteRestaurant
                // A restaurant_id that is missing or not numeric gives null, so the id lists are
                // left untouched.
                val restaurantId = favourite?.restaurant_id?.toIntOrNull()
                if (restaurantId != null) {
                    //update favourite restaurant list
                    if (listOfFavRestaurants.size > 0 &&
                        listOfFavRestaurants.contains(restaurantId) &&
                        !favourite?.is_favourite!!
                    ) {
                        listOfFavRestaurants.remove(restaurantId)
                        MyApp.ourInstance.listOfAllFavRestaurants!!.remove(restaurantId)
                    }
                }
            }

            // A failed removal keeps the row and only clears the overlay.
            Status.ERROR -> {
                removeFav = false
                context.showCustomToast(it.message.toNonNullString())
            }
        }
    }
    if (callFavList) {
        data?.let { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    //results found
                    list.clear()
                    // The cast is unchecked. Null or non-list data leaves the list cleared and
                    // shows the empty view.
                    val favourites = it.data as? List<FavouriteRst>
                    favourites?.let { it1 -> list.addAll(it1) }
                    showEmptyView = favourites == null || favourites.isEmpty()
                    isLoading = false
                    isRefresh = false
                    callFavList = false

                }

                Status.ERROR -> {
                    isLoading = false
                    isRefresh = false
                    callFavList = false
                    // An error with no list data shows the empty view, and rows already shown are
                    // kept.
                    showEmptyView = (it.data as? List<*>).isNullOrEmpty()
                }

                // isRefresh is set here as well, so the pull indicator also spins during the first
                // load.
                Status.LOADING -> {
                    isLoading = true
                    isRefresh = true
                }
            }
        }
    }

    Scaffold(containerColor = offWhite, topBar = {
        Box(
            modifier = modifier
                .background(color = white, RectangleShape)
                .padding(horizontal = 20.dp)
        ) {
            HeaderViewWithCenterTitleAndBack(title = stringResource(R.string.my_favourites),
                textAlign = TextAlign.Start,
                onBackClick = NavigateBack(navController))
            // Blank while loading; otherwise, for example, 3 rows read "3 restaurants".
            CommonTextViewSize14(
                text = if (isLoading) {
                    ""
                } else {
                    "${list.size} restaurants"
                },
                modifier = modifier
                    .fillMaxWidth(0.5f)
                    .padding(start = 30.dp)
                    .align(Alignment.BottomStart),
                fontSize = 12.sp
            )
        }
    }) { innerPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(top = 12.dp)
                .pullRefresh(state)
                .padding(horizontal = 20.dp)
        ) {
            if (showEmptyView) {
                // The vertical scroll lets a pull on the empty view reach the pullRefresh modifier
                // as nested scroll.
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.Center
                ) {
                    Column {
                        // The second image is drawn over the 200 dp shape and aligned to its
                        // bottom centre.
                        Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_shape),
                                contentDescription = null,
                                modifier = modifier.size(200.dp)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_favourite_empty),
                                contentDescription = null,
                                modifier = modifier.align(Alignment.BottomCenter)
                            )
                        }
                        CommonTextViewSize16(
                            modifier
                                .fillMaxWidth(0.5f)
                                .padding(top = 50.dp),
                            text = "Seems like you haven’t added any restaurant in your favourite list.",
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else {
                // The rows, the loading state, the id list and the favRestaurant holder are all
                // shared with FavouriteListContent.
                LazyColumn(
                    modifier = modifier.fillMaxSize(),
                    content = FavouriteListContent(
                        list, isLoadingState, modifier, listOfFavRestaurants, listOfCuisines,
                        navController, preferences, baseViewModel, favRestaurant
                    )
                )
            }
            // Placed last in the Box so it draws above the empty view or the list.
            PullRefreshIndicator(
                isRefresh,
                state,
                Modifier.align(Alignment.TopCenter)
            )
        }
        // Covers the screen while a removal is in LOADING; SUCCESS and ERROR clear it.
        if (removeFav) {
            LoadingUiComponent()
        }
    }
}
