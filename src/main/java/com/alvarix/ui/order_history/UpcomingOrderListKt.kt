/*
 * Shows the customer's upcoming orders as a paged, pull-to-refresh list of cards.
 * UpcomingOrderList collects viewModel.upcomingOrderFlow as lazy paging items and picks a view
 * from the refresh load state: shimmer placeholders while loading, an empty message on error or no
 * items, and otherwise a LazyColumn that hands each loaded OrderHistory to UpComingList. Each card
 * shows the banner, name, total, item count and order date, and for accepted orders an estimated
 * time; tapping the card or its button opens the track-order route for that order id. Favourite
 * ids are mirrored from MyApp.ourInstance.listOfAllFavRestaurants, and favourite API results are
 * applied only while the isCallFavouriteApi flag is set.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.data.ApiResult
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.OrderHistory
import com.alvarix.model.Restaurant
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.track_order.calculateDeliveryTime
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import com.alvarix.utils.shimmerBackground
import kotlinx.coroutines.delay

/**
 * Draws one upcoming-order card from an OrderHistory. The estimated-time section appears only when
 * the status is "accepted" (any case) and the computed preparation time is not empty.
 */
@Composable
fun UpComingList(
    orderHistory: OrderHistory,
    modifier: Modifier = Modifier,
    favoriteRestaurants: List<Int>? = listOf(),
    navController: NavController?,
    onFavouriteClick: (Restaurant, Boolean) -> Unit = { _, _ ->

    },
) {
    // Recomputed whenever the order's preparation value changes, so a different orderHistory
    // arriving at the same slot gets its own estimate. An empty or
    // null preparation value gives "", which hides the estimate row below.
    val preparationTime by remember(orderHistory.preparation) {
        mutableStateOf(
            if (orderHistory.preparation.toNonNullString() != "")
                calculateDeliveryTime(orderHistory.preparation)
            else ""
        )
    }
    // Both the whole card and the Track Order button go to the route built as
    // NavigationItem.TRACK_ORDER.route + "/" + order id, so an order with id 42 opens that route
    // with "/42" added.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = black.copy(alpha = 0.15f)
            )
            .debounceClickable(1500L) {
                // navController is nullable here, so with no controller a tap does nothing.
                navController?.navigate(NavigationItem.TRACK_ORDER.route + "/" + orderHistory.id)
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Every child below builds on the same modifier the caller passed in, so anything the
        // caller puts in that chain applies to the card and to each inner element as well.
        Column(modifier = modifier.padding(16.dp)) {
            // Uses the first promotion's image_url as the banner. When promotions is null or
            // empty, the model is "".
            val imageUrl =
                if (orderHistory.restaurant?.promotions.isNullOrEmpty()) ""
                else orderHistory.restaurant?.promotions?.get(0)?.image_url
            // The banner drawable is used as both the placeholder and the error image, so the slot
            // still shows a picture when the URL is empty or fails to load.
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier = modifier
                    .fillMaxWidth()
                    .height(120.dp),
                placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = modifier.height(16.dp))
            Text(
                orderHistory.restaurant?.restaurant_name.toNonNullString(),
                color = mateBlack,
                fontSize = 18.sp,
                fontFamily = GilroySemiFont,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Puts the input_dot string in front of the grand total as formatted by the
                // format() extension.
                Text(
                    MyApp.ourInstance.getString(R.string.input_dot) + "${orderHistory.order_grand_total.format()}",
                    color = colorResource(id = R.color.grey_8F8F8A),
                    fontSize = 16.sp,
                    fontFamily = GilroySemiFont,
                    fontWeight = FontWeight(500)
                )
                Box(
                    modifier = modifier
                        .padding(horizontal = 8.dp)
                        .size(4.dp)
                        .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                )

                // Adds up the quantity of every cart_view entry, so entries with quantities 2 and
                // 3 show "5 items". A null cart_view leaves the count at 0. The count is worked
                // out again on every recomposition.
                var itemCount = 0
                orderHistory.cart_view?.forEach {
                    itemCount += it.quantity
                }
                // weight(1f) lets the item count take the spare width, which pushes the Track
                // Order button to the end of the row.
                Text(
                    "$itemCount items",
                    modifier = modifier.weight(1f),
                    color = colorResource(id = R.color.grey_8F8F8A),
                    fontSize = 16.sp,
                    fontFamily = GilroySemiFont,
                    fontWeight = FontWeight(500)
                )
                // clickable comes before border and padding in the chain, so the padded area
                // inside the pill also takes taps. Because this click handler sits inside the
                // card's own clickable, a tap here is handled by this inner one.
                Box(
                    modifier = modifier
                        .debounceClickable(1500L) {
                            navController?.navigate(NavigationItem.TRACK_ORDER.route + "/" + orderHistory.id)
                        }
                        .border(1.dp, mateBlack, RoundedCornerShape(50))
                        .padding(horizontal = 20.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CommonTextViewSize14(
                        text = stringResource(R.string.track_order),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        color = mateBlack,
                        fontFamily = GilroyMediumBoldFont,
                    )
                }
            }
            // Formats the order date twice. First the day of month alone ("d") is turned into an
            // Int and passed to getDayOfMonthSuffix, with 1 used when that format gives null. The
            // suffix is then quoted as a literal into the pattern "EEE d'…' MMM yyyy 'at' HH:mm".
            // So an order created on the 3rd gets the suffix for 3 right after the day number.
            CommonTextViewSize14(
                text = "${
                    formatTimestampZulu(
                        orderHistory.created,
                        "EEE d'${
                            getDayOfMonthSuffix(
                                formatTimestampZulu(
                                    orderHistory.created,
                                    "d"
                                )?.toInt() ?: 1
                            )
                        }' MMM yyyy 'at' HH:mm"
                    ).toString()
                }",
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
            )
            // Both conditions must hold. An accepted order with an empty preparation value, or a
            // non-accepted order that has one, shows no divider and no estimate.
            if (orderHistory.status.equals(
                    "accepted",
                    true
                ) && preparationTime.isNotEmpty()
            ) {
                Divider(
                    modifier = modifier.padding(vertical = 14.dp),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.grey_E1E1E1)
                )
                Row(
                    modifier = modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clock_fill),
                        contentDescription = "",
                        modifier = modifier.size(28.dp),
                        tint = PrimaryColor
                    )
                    Spacer(modifier = modifier.width(12.dp))
                    Column {
                        // order_type "delivery" (any case) gives the delivery label. Any other
                        // value gives the collection label.
                        Text(
                            text = if (orderHistory.order_type.equals(
                                    "delivery",
                                    true
                                )
                            ) "Estimated Delivery Time" else "Estimated Collection Time",
                            color = PrimaryColor,
                            fontSize = 14.sp,
                            fontFamily = GilroyMediumBoldFont,
                            fontWeight = FontWeight(500)
                        )
                        Text(
                            text = preparationTime,
                            color = PrimaryColor,
                            fontSize = 18.sp,
                            fontFamily = GilroySemiFont,
                            fontWeight = FontWeight(600)
                        )
                    }
                }
            }
        }
    }
}


/**
 * Screen-level list that owns the refresh, loading and favourite state and passes each loaded
 * order to UpComingList. The loading callback tells the host when a favourite API call is in
 * progress.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpcomingOrderList(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: OrderHistoryViewModel = hiltViewModel(),
    loading: (Boolean) -> Unit = {},
) {
    var isLoading by remember { mutableStateOf(false) }
    // Drives both the pull-refresh indicator and the LaunchedEffect below, which reloads the
    // paging data while it is true.
    var isRefreshing by remember { mutableStateOf(false) }

    // isResFavourite holds the value to send, selectedRestaurantId the restaurant being changed,
    // and isCallFavouriteApi marks that a request was sent so its result should be applied.
    var isResFavourite by remember { mutableStateOf(false) }
    var isCallFavouriteApi by remember { mutableStateOf(false) }
    var selectedRestaurantId by remember { mutableStateOf("") }

    val myPreferences: MyPreferences =
        MyApp.ourInstance.myPreferences
    // The list is cleared and refilled from the app-wide favourites on every recomposition, so
    // MyApp.ourInstance.listOfAllFavRestaurants stays the source of truth. That is why each change
    // below is made to both lists.
    var listOfFavRestaurants = remember { mutableStateListOf<Int>() }
    listOfFavRestaurants.clear()
    listOfFavRestaurants.addAll(
        MyApp.ourInstance.listOfAllFavRestaurants
            ?: arrayListOf()
    )

    // Collects the paging flow; its loadState and itemCount choose which view is drawn below.
    val historyFlow = viewModel.upcomingOrderFlow.collectAsLazyPagingItems()
    // A pull only sets isRefreshing to true. The actual reload happens in the LaunchedEffect keyed
    // on that flag.
    val state = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { isRefreshing = true })
    LaunchedEffect(
        key1 = isRefreshing,
        block = {
            if (isRefreshing) {
                // Waits 1000 ms before refreshing, so the indicator stays visible for at least a
                // second. Setting the flag back to false restarts the effect with false, which
                // does nothing.
                delay(1000)
                historyFlow.refresh()
                isRefreshing = false
            }
        }
    )
    // Observes the shared favourite result, starting from null, and treats it as an ApiResult.
    val favouriteState = baseViewModel.favouriteRestaurant.observeAsState(null).value as ApiResult?

    if (isCallFavouriteApi) {
        // The LiveData keeps its last value, so its result is handled only while
        // isCallFavouriteApi is set. Every terminal status clears the flag, so a result is applied
        // once and not again on later recompositions.
        favouriteState?.let { apiResponse ->
            when (apiResponse.status) {
                Status.SUCCESS -> {
                    if ((apiResponse.data as FavouriteRestaurant?) != null) {
                        val favRestaurant = (apiResponse.data as FavouriteRestaurant?)!!
                        try {
                            // A restaurant_id that does not parse as an Int yields null, and no
                            // list is changed.
                            var resId = favRestaurant.restaurant_id?.toIntOrNull()
                            if (resId != null) {
                                // Applies the server's answer as a toggle. If the id is listed and
                                // is_favourite is false, it is removed. If the id is not listed
                                // and is_favourite is true, it is added. For example, id "17" with
                                // list [17] and is_favourite false removes 17. The other two cases
                                // leave both lists as they are.
                                if (listOfFavRestaurants.size > 0 && listOfFavRestaurants.contains(
                                        resId
                                    )
                                ) {
                                    if (!favRestaurant.is_favourite) {
                                        MyApp.ourInstance.listOfAllFavRestaurants!!.remove(resId)
                                        listOfFavRestaurants.remove(resId)
                                    }
                                } else {
                                    if (favRestaurant.is_favourite) {
                                        MyApp.ourInstance.listOfAllFavRestaurants!!.add(
                                            resId
                                        )
                                        listOfFavRestaurants.add(resId)

                                    }
                                }

                            }

                        } catch (ex: Exception) {
                            // Any exception thrown while updating the lists is printed. The flag
                            // is still cleared and loading(false) is still sent after this block.
                            ex.printStackTrace()
                        }
                    }

                    // Cleared even when data is null, so a success with no body ends the pending
                    // request.
                    isCallFavouriteApi = false
                    loading(false)

                }

                // The flag stays set while the request is loading, so the later SUCCESS or ERROR
                // value is still handled.
                Status.LOADING -> loading(true)

                Status.ERROR -> {
                    loading(false)
                    isCallFavouriteApi = false
                }

                else -> {}
            }
        }
    }

    // Sends the favourite change for selectedRestaurantId as form-style string pairs. is_favourite
    // is "1" or "0" from isResFavourite, and customer_id comes from the logged-in user in
    // preferences. Only after the call is made does it set isCallFavouriteApi, so the next result
    // is applied.
    fun updateFavouriteView(
        context: MyPreferences,
        model: BaseViewModel
    ) {
        // An empty selected id makes no API call and leaves the flag unchanged.
        selectedRestaurantId.toNonNullString().let { id ->
            if (id.isNotEmpty()) {
                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["restaurant_id"] = selectedRestaurantId
                hashMap["customer_id"] = "${context.getLoggedInUser()?.id}"
                hashMap["is_favourite"] = if (isResFavourite) "1" else "0"
                model.callFavouriteActionApi(hashMap)
                isCallFavouriteApi = true
            }
        }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(state)
    ) {
        // Only the refresh state picks the view. Loading shows six shimmer cards in a scrollable
        // column, Error shows the same empty message as an empty list, and every other state shows
        // the list if it has items.
        when (historyFlow.loadState.refresh) {
            is LoadState.Loading -> {
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    repeat(6) {
                        UpcomingOrderShimmer()
                    }
                }
            }

            is LoadState.Error -> {
                EmptyOrderListView(
                    Modifier,
                    "No Orders Currently",
                    "You have no ongoing orders. Place an order to track it here."
                )
            }

            else -> {
                if (historyFlow.itemCount == 0) {
                    EmptyOrderListView(
                        Modifier,
                        "No Orders Currently",
                        "You have no ongoing orders. Place an order to track it here."
                    )
                } else {
                    LazyColumn(modifier = Modifier.padding(20.dp)) {
                        // Items are keyed by their position index, not by order id.
                        items(
                            count = historyFlow.itemCount,
                            key = { index -> index }
                        ) { index ->
                            historyFlow[index]?.let {
                                // The favourite callback stores the inverse of the current
                                // favourite value, records the restaurant id and sends the change
                                // through updateFavouriteView.
                                UpComingList(
                                    orderHistory = it,
                                    modifier = modifier,
                                    navController = navController,
                                    favoriteRestaurants = listOfFavRestaurants,
                                    onFavouriteClick = { restaurant, isFav ->
                                        isResFavourite = !isFav
                                        if (restaurant.id.toString() != "") {
                                            selectedRestaurantId = restaurant.id.toString()
                                            updateFavouriteView(
                                                myPreferences,
                                                baseViewModel,
                                            )
                                        }
                                    },
                                )
                            }
                        }
                        // While the next page is being appended, one shimmer card is added after
                        // the loaded items.
                        if (historyFlow.loadState.append is LoadState.Loading) {
                            item {
                                UpcomingOrderShimmer()
                            }
                        }
                    }
                }
            }
        }
        // Drawn last inside the Box, so the refresh indicator sits above the list at the top
        // centre.
        PullRefreshIndicator(isRefreshing, state, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Placeholder card with the same layout as UpComingList: a 150dp banner with rounded top corners,
 * a title bar, a row with a text bar and a pill-shaped button, and a bottom date bar. Each block
 * uses shimmerBackground.
 */
@Composable
fun UpcomingOrderShimmer(modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 6.dp)
            .background(white, RoundedCornerShape(16.dp))
    ) {
        Box(
            modifier
                .height(150.dp)
                .fillMaxWidth()
                .shimmerBackground(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        )
        Column(modifier.padding(horizontal = 14.dp)) {
            Box(
                modifier
                    .padding(top = 8.dp)
                    .height(18.dp)
                    .fillMaxWidth()
                    .shimmerBackground()
            )
            // The weighted bar fills the width left over after the fixed 70dp pill, in the same
            // way as the item count and Track Order button in the real card.
            Row(
                modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier
                        .weight(1f)
                        .height(14.dp)
                        .shimmerBackground()
                )
                Box(
                    modifier
                        .padding(start = 8.dp)
                        .width(70.dp)
                        .height(30.dp)
                        .shimmerBackground(RoundedCornerShape(40.dp))
                )
            }
            Box(
                modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth()
                    .height(14.dp)
                    .shimmerBackground()
            )
        }
    }
}
