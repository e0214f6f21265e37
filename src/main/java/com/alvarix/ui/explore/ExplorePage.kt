/*
 * Shows an explore screen with two swipeable tabs: a searchable two-column grid of cuisines, and a
 * "near you" page with a styled map of restaurant markers above a restaurant list. Cuisines,
 * restaurants and favourite ids are copied from app-wide sources (`MyApp.ourInstance` and its
 * preferences) into remembered state lists on every composition. Favourite changes reach the
 * screen through `baseViewModel.favouriteRestaurant`, but a result is applied only while the
 * `isCallFavouriteApi` flag is set. The list content receives the `MutableState` holders rather
 * than their values, so it can set that flag, open the login dialog and change the selection. The
 * tab headers follow `pagerState.currentPage` through `selectedTab`, and tapping a header scrolls
 * the pager.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Draws one cuisine tile: a 110dp cropped image with a 50% black overlay and the name centred on
 * it. Tapping the tile opens the restaurant list route, with the cuisine id and name appended as
 * two path segments.
 */
@Composable
fun ExploreCuisineList(
    itemViewState: Cuisine,
    modifier: Modifier = Modifier,
    navController: NavController?,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 6.dp)
            .debounceClickable(800L) {
                // `navigate` throws when no destination matches the built route. The exception is
                // caught and printed so a bad route cannot crash the grid.
                try {
                    navController?.navigate(
                        NavigationItem.RESTAURANTLIST.route + "/" + itemViewState.id + "/" + itemViewState.cuisine_name
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Box(modifier = modifier.fillMaxWidth()) {
            // The `vegan_img` drawable is shown both while Coil loads `image_url` and when loading
            // fails, so a null or broken URL still fills the tile.
            AsyncImage(
                model = itemViewState.image_url,
                contentDescription = "",
                modifier = modifier
                    .fillMaxWidth()
                    .height(110.dp),
                placeholder = painterResource(R.drawable.vegan_img),
                error = painterResource(R.drawable.vegan_img),
                contentScale = ContentScale.Crop,
            )

            // dark overlay so the cuisine name stays readable on the image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(110.dp)
                    .background(black.copy(alpha = 0.5f))
                    .align(Alignment.Center)
            ) {
                // A null cuisine name is shown as empty text.
                CommonTextViewSize16(
                    modifier.align(Alignment.Center),
                    itemViewState.cuisine_name ?: "",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    color = white,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Opting in to `ExperimentalFoundationApi` is needed for `HorizontalPager` and
 * `rememberPagerState`.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExplorePage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    // This is the query typed into the search box on page 0. When it is empty, the whole cuisine
    // list is shown.
    var cuisineSearch by remember {
        mutableStateOf("")
    }
    var isCuisineVisible by remember {
        mutableStateOf(true)
    }

    // `listOfCuisines` is remembered as a state list, but its contents are replaced from
    // preferences on each composition further down.
    val listOfCuisines = remember { mutableStateListOf<Cuisine>() }

    val preferences = MyApp.ourInstance.myPreferences

    // This list holds the ids of favourited restaurants. It mirrors
    // `MyApp.ourInstance.listOfAllFavRestaurants` so that list rows can show favourite state.
    val listOfFavRestaurants = remember { mutableStateListOf<Int>() }

    // `selectedRestaurantId` and `isResFavourite` are not read in this function. They are only
    // handed, as state objects, to `ExplorePageLazyContent`.
    val selectedRestaurantId = remember {
        mutableStateOf("")
    }

    val isResFavourite = remember {
        mutableStateOf(false)
    }

    val myPreferences = MyApp.ourInstance.myPreferences

    // The `MutableState` object is kept, and a delegate is also taken from it. The delegate lets
    // this function read and write the flag as a plain var, while the object itself goes to the
    // lazy content, so both sides share one value.
    val isCallFavouriteApiState = remember {
        mutableStateOf(false)
    }
    var isCallFavouriteApi by isCallFavouriteApiState

    // This flag is set while a favourite request reports LOADING and is cleared on SUCCESS or
    // ERROR. It controls the `LoadingUiComponent` at the end of the function.
    var isLoading by remember { mutableStateOf(false) }

    // The same object-plus-delegate pattern as the favourite flag is used here, so the list
    // content can open the login dialog.
    val showLoginDialogState = remember { mutableStateOf(false) }
    var showLoginDialog by showLoginDialogState

    // pager state
    val pagerState = rememberPagerState { 2 }
    // `selectedTab` only mirrors the pager's current page. It decides each header's colour, weight
    // and font.
    var selectedTab by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()

    // style for the google map view
    val mapStyleOptions = remember {
        // The map style is loaded from the raw resource once per composition lifetime because of
        // `remember`, not on each recomposition.
        MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style)
    }

    // The copy is rebuilt on every composition (clear, then add all), so changes made to the
    // preferences list show up the next time this function recomposes.
    listOfCuisines.clear()
    listOfCuisines.addAll(preferences.getCuisinesList())
    // When the app-wide favourite list is null, the local list is not cleared, so it keeps
    // whatever it held before. On first composition that is empty.
    if (MyApp.ourInstance.listOfAllFavRestaurants != null) {
        listOfFavRestaurants.clear()
        listOfFavRestaurants.addAll(MyApp.ourInstance.listOfAllFavRestaurants!!)
    }

    // The header state is driven from the pager's page, whether the page changed by swiping or by
    // a header tap. With a page count of 2, only pages 0 and 1 can occur.
    when (pagerState.currentPage) {
        0 -> {
            selectedTab = 0
        }

        1 -> {
            selectedTab = 1
        }
    }

    // The login dialog stays on screen while the flag is true. Only `onDismiss` clears the flag,
    // and the dialog result is ignored here.
    if (showLoginDialog) {
        LoginFullScreen(
            onDialogResult = {},
            onDismiss = {
                showLoginDialog = false
            },
        )
    }

    // `listOfRestaurants` feeds the lazy list. `filterRestaurantList` is a plain `ArrayList`
    // rebuilt on each composition and read only by the map markers. Both get the same app-wide
    // restaurants, or stay empty when that list is null.
    val listOfRestaurants = remember { mutableStateListOf<Restaurant>() }
    val filterRestaurantList = ArrayList<Restaurant>()
    listOfRestaurants.clear()
    val allRestaurants = MyApp.ourInstance.listOfAllRestaurants
    if (allRestaurants != null) {
        listOfRestaurants.addAll(allRestaurants)
        filterRestaurantList.addAll(allRestaurants)
    }

    // Before the first emission the value is null. After that, `observeAsState` returns the most
    // recent result on every recomposition, which is why the block below is gated.
    val favourite by baseViewModel.favouriteRestaurant.observeAsState(null)
    // observeAsState keeps the last emitted result, so without the isCallFavouriteApi gate every
    // recomposition would apply an old favourite response again. Results count only while a
    // request started from this screen is pending.
    if (isCallFavouriteApi && favourite != null) {
        // LOADING only turns the spinner on. The flag stays set, so the later SUCCESS or ERROR
        // result of the same request is still applied.
        when (favourite?.status) {
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                if (favourite?.data != null) {
                    val data: FavouriteRestaurant = favourite?.data as FavouriteRestaurant
                    try {
                        // The server sends the id as a string. A value that is not an integer,
                        // such as "abc", gives null, and the response changes no list.
                        val id = data.restaurant_id?.toIntOrNull()
                        if (id != null) {
                            // This reconciles the response with the local list. An id already
                            // present is removed only when `is_favourite` is false, and an absent
                            // id is added only when it is true, so an id is never added twice.
                            // Example: with [3, 7], id 7 and false gives [3]; id 9 and true gives
                            // [3, 7, 9]; id 3 and true leaves [3, 7].
                            if (listOfFavRestaurants.size > 0 && listOfFavRestaurants.contains(id)) {
                                if (!data.is_favourite) {
                                    // The app-wide list is changed before the local one, so the
                                    // favourite state outlives this screen. If the app-wide list
                                    // is null, the `!!` throws into the catch below before the
                                    // local list changes.
                                    MyApp.ourInstance.listOfAllFavRestaurants!!.remove(id)
                                    listOfFavRestaurants.remove(id)
                                }
                            } else if (data.is_favourite) {
                                MyApp.ourInstance.listOfAllFavRestaurants!!.add(id)
                                listOfFavRestaurants.add(id)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // The flag is cleared even when `data` is null. This ensures the retained LiveData
                // value is not applied again on later recompositions until a new request sets the
                // flag.
                isCallFavouriteApi = false
                isLoading = false
            }

            // On error, both flags are cleared and neither favourite list changes.
            Status.ERROR -> {
                isLoading = false
                isCallFavouriteApi = false
            }

            else -> {}
        }
    }

    // Vertically, the screen is the two-tab header row followed by the pager that fills the rest.
    Column(
        modifier = modifier
            .background(color = white),
    ) {

        Row(
            modifier =
            modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp),
        ) {
            // The selected tab is drawn in `PrimaryColor` and the other in grey. The same colour
            // is used for the tab's underline divider.
            val cuisinesColor = if (selectedTab == 0) PrimaryColor else grey
            val nearColor =
                if (selectedTab == 1) PrimaryColor else grey

            Column(
                modifier =
                modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .weight(1f, true)
                    .clickable {
                        // The scroll animation needs a coroutine, so it is launched in the
                        // composition-bound scope. `selectedTab` is not set here; it updates
                        // through the `currentPage` check above.
                        scope.launch {
                            // Call scroll to on pagerState
                            pagerState.animateScrollToPage(0)
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CommonTextViewSize16(
                    text = stringResource(R.string.cuisines),
                    fontWeight = if (selectedTab == 0) FontWeight.W600 else FontWeight.W500,
                    color = cuisinesColor,
                    fontFamily = if (selectedTab == 0) GilroySemiFont else GilroyNormalFont,
                )

                // This 5dp bar acts as the tab's underline and takes the same selected or
                // unselected colour as the label.
                HorizontalDivider(
                    modifier = modifier.padding(top = 8.dp),
                    thickness = 5.dp,
                    color = cuisinesColor,
                )
            }

            Column(
                modifier =
                modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .weight(1f, true)
                    .clickable {
                        scope.launch {
                            // Call scroll to on pagerState
                            pagerState.animateScrollToPage(1)
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CommonTextViewSize16(
                    text = stringResource(R.string.near_you),
                    fontWeight = if (selectedTab == 1) FontWeight.W600 else FontWeight.W500,
                    color = nearColor,
                    fontFamily = if (selectedTab == 1) GilroySemiFont else GilroyNormalFont,
                )

                HorizontalDivider(
                    modifier = modifier.padding(top = 8.dp),
                    thickness = 5.dp,
                    color = nearColor,
                )
            }
        }

        // horizontal pager
        HorizontalPager(
            state = pagerState,
        ) { page ->
            when (page) {
                // Page 0 holds the cuisine search box above either the filtered grid or an
                // empty-state message.
                0 -> {
                    Column(modifier = modifier.padding(top = 8.dp)) {
                        Box(modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                            // The trailing lambda receives each edit of the text field.
                            // `onClearClick` resets the query, which brings back the full cuisine
                            // list.
                            CommonTextFieldImage(
                                modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                                    .background(offWhite, RoundedCornerShape(40.dp)),
                                stringResource(R.string.search_for_cuisines),
                                cuisineSearch,
                                singleLine = true,
                                icon = R.drawable.ic_search,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                onClearClick = {
                                    cuisineSearch = ""
                                },
                            ) { txt ->
                                cuisineSearch = txt
                                // `isCuisineVisible` is set on each edit, but this function never
                                // reads it.
                                isCuisineVisible = true
                            }
                        }

                        // Matching is a case-insensitive substring test on the cuisine name. For
                        // example, "ind" matches both "Indian" and "Indonesian".
                        val filteredList: List<Cuisine> =
                            if (cuisineSearch.isNotEmpty()) {
                                listOfCuisines.filter {
                                    it.cuisine_name.toNonNullString().contains(
                                        cuisineSearch, ignoreCase = true,
                                    )
                                }
                            } else {
                                listOfCuisines
                            }

                        // The empty state appears both when a query matches nothing and when there
                        // are no cuisines at all.
                        if (filteredList.isNotEmpty()) {
                            // `weight(1f)` makes the two-column grid take the height left under
                            // the search box.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = modifier
                                    .weight(1f)
                                    .background(offWhite)
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                            ) {
                                // Each grid cell is an `ExploreCuisineList` tile, which handles
                                // its own navigation on tap.
                                items(filteredList) { cuisine ->
                                    ExploreCuisineList(
                                        itemViewState = cuisine,
                                        navController = navController,
                                    )
                                }
                            }
                        } else {
                            // The empty-state illustration stacks the restaurant image on top of
                            // the background shape, aligned to the shape's bottom centre.
                            Box(modifier = modifier.weight(1f)) {
                                Column(modifier = Modifier) {
                                    Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_shape),
                                            contentDescription = null,
                                            modifier = modifier.size(200.dp),
                                        )
                                        Image(
                                            painter = painterResource(R.drawable.ic_empty_restaurant),
                                            contentDescription = null,
                                            modifier = modifier.align(Alignment.BottomCenter),
                                        )
                                    }

                                    // The heading and hint texts are hard-coded here instead of
                                    // coming from string resources.
                                    CommonTextViewSize16(
                                        modifier
                                            .fillMaxWidth()
                                            .padding(top = 50.dp),
                                        "Oops! nothing found",
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(500),
                                        fontFamily = GilroySemiFont,
                                        textAlign = TextAlign.Center,
                                    )

                                    CommonTextViewSize16(
                                        modifier
                                            .alpha(0.5f)
                                            .padding(10.dp),
                                        "Try another search or explore our featured options.",
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(500),
                                        fontFamily = GilroySemiFont,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                    }
                }

                // Page 1 holds the map card above the restaurant list.
                1 -> {
                    Column(
                        modifier = modifier
                            .background(offWhite)
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    ) {
                        // The camera starts at the saved current location with zoom 13, tilt 30
                        // and bearing 0. The initialiser runs only when the state is first
                        // created, so later location changes do not move the camera.
                        val cameraPositionState = rememberCameraPositionState {
                            position = CameraPosition(preferences.getCurrentLatLng(), 13f, 30f, 0f)
                        }

                        // Tapping the map card navigates to the `EXPLORE` route.
                        Card(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 6.dp)
                                .debounceClickable(800L) {
                                    navController?.navigate(NavigationItem.EXPLORE.route)
                                },
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = white),
                            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                        ) {
                            GoogleMap(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .height(200.dp),
                                cameraPositionState = cameraPositionState,
                                properties = MapProperties(mapStyleOptions = mapStyleOptions),
                            ) {
                                // One marker is added per restaurant, titled with its name. A
                                // coordinate that does not parse as a number becomes 0.0; for
                                // example, latitude "12.97" with longitude "" places the marker at
                                // (12.97, 0.0).
                                filterRestaurantList.forEach { restaurant ->
                                    Marker(
                                        state = MarkerState(
                                            position = LatLng(
                                                restaurant.sourcelatitude.toNonNullString().toDoubleOrNull() ?: 0.0,
                                                restaurant.sourcelongitude.toNonNullString().toDoubleOrNull() ?: 0.0,
                                            )
                                        ),
                                        title = restaurant.restaurant_name,
                                    )
                                }
                            }
                        }

                        // The list rows come from `ExplorePageLazyContent`. It receives the shared
                        // state lists and the state holders for favourites, selection, the
                        // favourite-request flag and the login dialog.
                        LazyColumn(
                            modifier = modifier
                                .padding(start = 4.dp, top = 16.dp, end = 4.dp)
                                .fillMaxWidth(),
                            content = ExplorePageLazyContent(
                                listOfRestaurants, listOfFavRestaurants, listOfCuisines, navController, myPreferences,
                                isResFavourite, selectedRestaurantId, baseViewModel, isCallFavouriteApiState, showLoginDialogState, modifier,
                            ),
                        )
                    }
                }
            }
        }
    }

    // This loading overlay is emitted after the main column, and `isLoading` is changed only by
    // the favourite-result handling above.
    if (isLoading) {
        LoadingUiComponent()
    }
}
