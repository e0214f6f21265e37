/*
 * Renders a two-tab dine-in order history screen, with active and completed orders each fed from
 * their own paged flow in DineInHistoryViewModel and shown in a horizontal pager with
 * pull-to-refresh. Active orders appear as expandable cards with a favourite heart, and completed
 * orders as compact cards with a mapped status and a date carrying a day suffix.
 * updateFavouriteView sends a favourite change through BaseViewModel and raises a flag.
 * DineInHistoryScreen reads the LiveData result only while that flag is set, then updates both the
 * app-wide favourite id list and a local snapshot list that drives the heart icons.
 * OrderItemHistory draws each line item, with addons and ingredients shortened behind a "more"
 * link that opens a dialog.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.OrderHistoryData
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.greyE1E1E1
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvarix.utils.currencySymbol
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Draws one active order card: a banner with a favourite heart, a summary row, and a Details/Hide
 * toggle that expands to the line items, subtotal, an optional service fee, the total and the
 * remaining amount. onClick receives the whole order. onFavouriteClick receives the restaurant and
 * a flag saying whether its id is currently in favoriteRestaurants. The incoming modifier is
 * reused on many inner children, so anything passed in is applied to those children as well as to
 * the outer card.
 */
@Composable
fun ActiveDienInHistoryRaw(modifier: Modifier = Modifier, model: OrderHistoryData, restaurantModel: DineInRestaurantModel?, favoriteRestaurants: List<Int> = listOf(), onClick: (OrderHistoryData) -> Unit = {}, onFavouriteClick: (DineInRestaurantModel?, Boolean) -> Unit = { _, _ -> }) {
    // Expanded or collapsed state for this card only; because it uses remember rather than saved
    // state, it resets whenever the row leaves composition, for example when it is scrolled out of
    // the LazyColumn.
    var visibleFullContent by remember { mutableStateOf(false) }
    // Filled heart only when the restaurant id is in the favourite list; a null restaurantModel
    // gives a null id, which a List<Int> never contains, so it shows the empty heart.
    val icon = if (favoriteRestaurants.contains(restaurantModel?.id)) R.drawable.ic_favourite_heart else R.drawable.ic_unfavourite_heart
    // animateContentSize is applied first so the height change from the Details/Hide toggle
    // animates rather than jumping.
    Column(
        modifier = modifier.animateContentSize()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(16.dp))
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(16.dp), spotColor = mateBlack.copy(alpha = 0.3f))
            .background(color = white, shape = RoundedCornerShape(16.dp))
            .debounceClickable { onClick(model) }
    ) {
        // Banner URL is the first promotion's image_url; with no promotions an empty string is
        // passed. Placeholder and error use the same drawable, so that banner shows while loading
        // and on any failure.
        val image =
            if (!restaurantModel?.promotions.isNullOrEmpty()) restaurantModel?.promotions?.get(0)?.image_url else ""
        Box(modifier = modifier) {
            AsyncImage(
                model = image,
                contentDescription = "",
                modifier = modifier.fillMaxWidth().height(150.dp),
                placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop
            )
            // Dims the banner with 20% black at the same 150dp size; it is drawn after the image
            // so it sits on top, and before the heart so the heart is not dimmed.
            Box(
                modifier = modifier.fillMaxWidth().height(150.dp)
                    .background(color = black.copy(alpha = 0.2f))
            )

            val painter = painterResource(icon)
            // Modifier order matters here: 12dp offset from the top-end corner, then the click
            // area, then a 30×30 rounded translucent background, then 6dp of inner padding,
            // leaving an 18dp icon (30 − 2×6).
            Image(
                painter = painter,
                contentDescription = "Favourite Image",
                modifier = modifier.padding(top = 12.dp, end = 12.dp)
                    .debounceClickable {
                        // The flag is computed the same way as icon above, so it always matches
                        // the heart that is currently drawn.
                        onFavouriteClick(restaurantModel, favoriteRestaurants.contains(restaurantModel?.id))
                    }
                    .background(color = transparent_white, shape = RoundedCornerShape(20.dp))
                    .size(30.dp, 30.dp)
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
            )
        }

        Column(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 18.dp)
        ) {
            // Restaurant name is limited to one line; a null restaurant shows as empty text via
            // toNonNullString.
            CommonTextViewSize14(
                text = toNonNullString(restaurantModel?.restaurantName),
                fontSize = 20.sp,
                fontFamily = GilroySemiFont,
                fontWeight = FontWeight(500),
                maxLines = 1
            )
            // Summary row: total, a 4dp dot separator, item count taking the remaining width, then
            // the toggle button at the end.
            Row(
                modifier = modifier.padding(vertical = 6.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Currency symbol from the stored preferences, followed by the raw total string;
                // there is no number formatting here, unlike the remaining amount below.
                CommonTextViewSize16(
                    text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${toNonNullString(model.total)}",
                    color = grey8f8f8a,
                    fontFamily = GilroyMediumBoldFont,
                    fontWeight = FontWeight(500)
                )
                Box(
                    modifier = modifier.padding(start = 8.dp, end = 6.dp).size(4.dp)
                        .background(color = grey8f8f8a, shape = CircleShape)
                )
                // weight(1f) makes the count fill the space between the dot and the button, which
                // pushes the button to the row's end.
                CommonTextViewSize16(
                    modifier = modifier.weight(1f),
                    text = "${toNonNullString(model.orderItems?.size.toString())} items",
                    color = grey8f8f8a,
                    fontFamily = GilroyMediumBoldFont,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start
                )
                // Plain clickable, not debounced, so every tap flips the expanded state; the label
                // reads Details when collapsed and Hide when expanded.
                Box(
                    modifier = modifier.border(
                        width = 1.dp,
                        color = mateBlack,
                        shape = RoundedCornerShape(50.dp)
                    ).clickable { visibleFullContent = !visibleFullContent }
                ) {
                    CommonTextViewSize14(
                        text = if (!visibleFullContent) "Details" else "Hide",
                        color = mateBlack,
                        fontFamily = GilroyMediumBoldFont,
                        fontWeight = FontWeight(500),
                        modifier = modifier.padding(horizontal = 25.dp, vertical = 10.dp)
                    )
                }
            }
            // Table number and guest count come straight from the order; null values become empty
            // text after the label.
            CommonTextViewSize14(
                text = "Table : ${toNonNullString(model.table?.number)}",
                color = grey8f8f8a,
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500),
                modifier = modifier.padding(bottom = 8.dp)
            )
            CommonTextViewSize14(
                text = "Guest : ${toNonNullString(model.noGuest)}",
                color = grey8f8f8a,
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500),
                modifier = modifier.padding(bottom = 8.dp)
            )
            // Pattern gives day, short month and year, then a literal pipe (quoted so it is not
            // read as a pattern letter), then 12-hour time with AM/PM.
            CommonTextViewSize14(
                text = toNonNullString(formatTimestampZulu(model.createdAt, "dd MMM yyyy '|' hh:mm a")),
                color = grey8f8f8a,
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500)
            )

            HorizontalDivider(
                color = greyE1E1E1, thickness = 1.dp,
                modifier = modifier.padding(vertical = 14.dp)
            )

            // Status row shows the raw orderStatus text in blue for every status; no mapping is
            // applied here, unlike the completed card.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_time),
                    contentDescription = "",
                    modifier = modifier.size(23.dp),
                    tint = colorResource(id = R.color.light_blue_2D9CDB)
                )
                CommonTextViewSize16(
                    text = toNonNullString(model.orderStatus),
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.light_blue_2D9CDB),
                    fontFamily = GilroySemiFont,
                    modifier = modifier.padding(start = 10.dp)
                )
            }
            // The breakdown below is composed only while expanded, so collapsed cards do not build
            // item rows.
            if (visibleFullContent) {
                Column {
                    HorizontalDivider(
                        color = greyE1E1E1, thickness = 1.dp,
                        modifier = modifier.padding(vertical = 14.dp)
                    )
                    // A null item list gives a zero-length range, so the !! below is reached only
                    // when the list exists.
                    for (i in 0 until (model.orderItems?.size ?: 0)) {
                        OrderItemHistory(
                            item = model.orderItems!![i]
                        )
                    }
                    HorizontalDivider(
                        color = greyE1E1E1, thickness = 1.dp,
                        modifier = modifier.padding(vertical = 14.dp)
                    )
                    // SpaceBetween puts the label at the left edge and the amount at the right
                    // edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(
                            text = "Sub Total",
                            color = grey
                        )
                        CommonTextViewSize16(
                            text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${toNonNullString(model.subTotal)}",
                            color = grey,
                            fontFamily = GilroyNormalFont,
                            fontWeight = FontWeight(600)
                        )
                    }

                    // The fee row shows only for a non-null, non-empty charge that parses above
                    // zero: "0" or "0.00" hides it, "2.5" shows it.
                    if (model.serviceCharge != null && toNonNullString(model.serviceCharge) != "" && model.serviceCharge!!.toFloat() > 0) {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .padding(top = 19.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(
                                text = "Service Fees",
                                color = grey
                            )
                            // The fee is printed as stored, prefixed only with the currency
                            // symbol.
                            CommonTextViewSize16(
                                text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${model.serviceCharge}",
                                color = mateBlack,
                                fontFamily = GilroyNormalFont,
                                fontWeight = FontWeight(600)
                            )
                        }
                    }

                    HorizontalDivider(
                        color = greyE1E1E1, thickness = 1.dp,
                        modifier = modifier.padding(vertical = 14.dp)
                    )

                    // Total row repeats the summary total in larger, darker text; the label takes
                    // the free width so the amount sits at the end.
                    Row {
                        CommonTextViewSize16(
                            modifier = modifier.weight(1f),
                            text = "Total",
                            color = mateBlack,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Start,
                            fontFamily = GilroySemiFont
                        )
                        CommonTextViewSize16(
                            text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${toNonNullString(model.total)}",
                            color = mateBlack,
                            fontSize = 18.sp,
                            fontFamily = GilroySemiFont
                        )
                    }
                    // Remaining amount sits 4dp below the total and uses the same layout.
                    Row(
                        modifier = modifier.padding(top = 4.dp)
                    ) {
                        CommonTextViewSize16(
                            modifier = modifier.weight(1f),
                            text = "Remaining Amount",
                            color = mateBlack,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Start,
                            fontFamily = GilroySemiFont
                        )
                        // Remaining = total − totalPaid, each parsed as a float with null counted
                        // as 0, then passed to format(). For example, total "50" and totalPaid
                        // "20" give 30.0 before formatting.
                        CommonTextViewSize16(
                            text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${format((model.total?.toFloat() ?: 0F) - (model.totalPaid?.toFloat() ?: 0F))}",
                            color = mateBlack,
                            fontSize = 18.sp,
                            fontFamily = GilroySemiFont
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one completed order as a compact card: a 130dp image on the left, and on the right the
 * name (up to two lines), the total and item count, then the mapped status and the suffixed date.
 */
@Composable
fun CompletedDienInRaw(
    modifier: Modifier = Modifier,
    orderHistory: OrderHistoryData,
    restaurantModel: DineInRestaurantModel?,
) {
    // The status comparisons ignore case: "DELIVERED" maps to Completed and "failed" maps to
    // Cancelled. Any other value, null included, falls through to its own text, and null becomes
    // empty.
    val orderStatus: String = if (orderHistory.orderStatus.equals("delivered", true)) "Completed"
    else if (orderHistory.orderStatus.equals("failed", true)) "Cancelled"
    else toNonNullString(orderHistory.orderStatus)
    // The card's debounced click has an empty handler, so a tap does nothing beyond being
    // consumed.
    Card(
        modifier = modifier.fillMaxWidth()
            .debounceClickable(debounceTime = 800L) { }.padding(vertical = 6.dp)
            .shadow(elevation = 0.7.dp, shape = RoundedCornerShape(20.dp), spotColor = black.copy(alpha = 0.3f)),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Uses the same first-promotion image rule as the active card.
                val image =
                    if (!restaurantModel?.promotions.isNullOrEmpty()) restaurantModel?.promotions?.get(
                        0
                    )?.image_url else ""
                AsyncImage(
                    model = image,
                    contentDescription = "",
                    modifier = modifier
                        .size(130.dp)
                        .clip(RoundedCornerShape(7.dp)),
                    placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = modifier.padding(start = 10.dp)
                ) {
                    Text(
                        text = toNonNullString(restaurantModel?.restaurantName),
                        color = mateBlack,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Price and count row; the count takes weight(1f) so the row spans the column.
                    Row(
                        modifier = modifier.padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize16(
                            text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${orderHistory.total}",
                            color = colorResource(id = R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            fontWeight = FontWeight(500)
                        )
                        Box(
                            modifier = modifier
                                .padding(start = 8.dp, end = 6.dp)
                                .size(4.dp)
                                .background(
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    shape = CircleShape
                                )
                        )
                        CommonTextViewSize16(
                            modifier = modifier.weight(1f),
                            text = "${orderHistory.orderItems?.size} items",
                            color = colorResource(id = R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Start
                        )
                    }
                    // Takes the day of month alone (pattern "d") as a number; if formatting yields
                    // null, day 1 is used to pick the suffix.
                    val date = formatTimestampZulu(orderHistory.createdAt, "d")?.toInt()
                    val dateSuffix = getDayOfMonthSuffix(date ?: 1)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The label colour is green only for "Completed"; every other label,
                        // including unmapped raw statuses, is red.
                        CommonTextViewSize14(
                            text = orderStatus,
                            color = colorResource(id = if (orderStatus == "Completed") R.color.green_37BD6B else R.color.red_FC353A),
                            fontFamily = GilroyMediumBoldFont,
                            fontWeight = FontWeight(500)
                        )
                        Box(
                            modifier = modifier
                                .padding(start = 8.dp, end = 6.dp)
                                .size(4.dp)
                                .background(
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    shape = CircleShape
                                )
                        )
                        // The suffix is placed inside single quotes in the pattern, so the
                        // formatter writes its letters as literal text between the day number and
                        // the month.
                        CommonTextViewSize14(
                            modifier = modifier.weight(1f),
                            text = formatTimestampZulu(orderHistory.createdAt, "d'$dateSuffix' MMM yyyy").toString(),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Hosts the two tabs. It collects both paging flows, parses the restaurant from jsonString, routes
 * pull-to-refresh to the page in view, and applies favourite API results to the local and app-wide
 * favourite lists. A progress overlay covers the screen while a favourite call is loading, and
 * back pops the nav stack.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DineInHistoryScreen(modifier: Modifier = Modifier,
                        navController: NavController,
                        baseViewModel: BaseViewModel = hiltViewModel(),
                        viewModel: DineInHistoryViewModel = hiltViewModel(),
                        jsonString : String?) {
    // Both flows are collected at the top level regardless of the visible page, so each list keeps
    // its own loaded pages while the user swipes between tabs.
    val activeFlow = viewModel.activeHistoryFlow.collectAsLazyPagingItems()
    val completedFlow = viewModel.completedHistoryFlow.collectAsLazyPagingItems()
    var showProgress by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }
    // isResFavourite and selectedRestaurantId hold the pending favourite request read by
    // updateFavouriteView; isCallFavouriteApi gates result handling below.
    val isResFavourite = remember { mutableStateOf(false) }
    val isCallFavouriteApi = remember { mutableStateOf(false) }
    val selectedRestaurantId = remember { mutableStateOf("") }


    // Remembered, but cleared and refilled from the app-wide list on every recomposition, so the
    // app-wide list is the source. Because it is snapshot state, adding or removing ids recomposes
    // the hearts.
    val listOfFavRestaurants = remember { mutableStateListOf<Int>() }
    listOfFavRestaurants.clear()
    listOfFavRestaurants.addAll(MyApp.ourInstance.listOfAllFavRestaurants ?: listOf())
    // Null or empty jsonString gives a null restaurant; otherwise it is parsed with Gson, and the
    // TypeToken supplies the target type. The parse runs on every recomposition.
    val restaurant = jsonString?.let {
        if(it.isNotEmpty())Gson().fromJson<DineInRestaurantModel>(it, object : TypeToken<DineInRestaurantModel>() {}.type)
        else null }

    val coroutineScope = rememberCoroutineScope()

    // Fixed two pages: 0 is Active and 1 is Completed. currentPage picks both the highlighted tab
    // and the flow that is refreshed.
    val pagerState = rememberPagerState(
        pageCount = { 2 }
    )

    // Keyed on isRefreshing. When a pull sets it true, the effect waits one second, refreshes only
    // the flow of the page in view at that moment, and then clears the flag. Clearing it restarts
    // the effect with false, which does nothing.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            delay(1000)
            if (pagerState.currentPage == 0) {
                activeFlow.refresh()
            } else {
                completedFlow.refresh()
            }
            isRefreshing = false
        }
    }
    // onRefresh only raises the flag; the effect above does the refresh, and the indicator stays
    // visible until the flag drops.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        isRefreshing = true
    })

    // Starts as null before the LiveData first emits; the null branch below then does nothing.
    val favouriteRestaurantViewState by baseViewModel.favouriteRestaurant.observeAsState(null)
    // Results are read only while a favourite call is pending, so a value already held by the
    // LiveData is not applied when no call has been made from here.
    if (isCallFavouriteApi.value) {
        when (favouriteRestaurantViewState?.status) {
            // LOADING leaves the flag set, so the later SUCCESS or ERROR is still handled.
            Status.LOADING -> {
                showProgress = true
            }
            Status.SUCCESS -> {
                if (favouriteRestaurantViewState?.data != null) {
                    // The data is cast directly to FavouriteRestaurant, and a non-numeric
                    // restaurant_id is ignored through toIntOrNull.
                    val fav = favouriteRestaurantViewState?.data as FavouriteRestaurant
                    try {
                        // Only two cases change anything: a listed id with is_favourite false is
                        // removed, and an unlisted id with is_favourite true is added. For
                        // example, with [4, 9], a response of "9"/false leaves [4] and "12"/true
                        // gives [4, 9, 12]. Repeating the same response changes nothing.
                        fav.restaurant_id?.toIntOrNull()?.let { id ->
                            if (listOfFavRestaurants.size > 0 && listOfFavRestaurants.contains(id)) {
                                if (!fav.is_favourite) {
                                    // Both lists are updated together so the next recomposition's
                                    // refill from the app-wide list agrees. If the app-wide list
                                    // is null, !! throws, the catch below absorbs it, and the
                                    // local list is left unchanged.
                                    MyApp.ourInstance.listOfAllFavRestaurants!!.remove(id)
                                    listOfFavRestaurants.remove(id)
                                }
                            } else if (fav.is_favourite) {
                                MyApp.ourInstance.listOfAllFavRestaurants!!.add(id)
                                listOfFavRestaurants.add(id)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The flag is cleared on SUCCESS and ERROR, so each result is handled once and
                // later recompositions stop reading it.
                showProgress = false
                isCallFavouriteApi.value = false
            }
            Status.ERROR -> {
                showProgress = false
                isCallFavouriteApi.value = false
            }
            null -> {}
        }
    }
    Scaffold(
        topBar =  {
            Box(modifier = modifier.background(white).padding(horizontal = 20.dp)) {
                HeaderViewWithCenterTitleAndBack(title = "Dine In History", onBackClick = {
                    navController.popBackStack()
                })
            }
        },
        content = { innerPadding ->
            Column(
                modifier = modifier.padding(innerPadding).background(offWhite)
            ) {

                // Tab taps animate the pager. Because selectedIndex follows currentPage, swiping
                // also moves the highlight.
                DineInTabView(
                    selectedIndex = pagerState.currentPage,
                    onTabSelected = { index ->
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    }
                )

                // weight(1f) gives the pager all the height left under the tabs.
                HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                    val orders = if (page == 0) activeFlow else completedFlow
                    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Reading orders[index] also tells Paging which item was accessed,
                            // which is what triggers loading of further pages. A null entry (a
                            // placeholder) draws nothing.
                            items(count = orders.itemCount) { index ->
                                orders[index]?.let { order ->
                                    if (page == 0) {
                                        // The heart's state before the tap is sent inverted
                                        // (FavouriteToggleLambda). Every row gets the same restaurant
                                        // parsed from jsonString, so all hearts on the page show
                                        // one shared state.
                                        DineInHistoryItemLambda(page, activeFlow, completedFlow, restaurant, listOfFavRestaurants, navController, isResFavourite, selectedRestaurantId, baseViewModel, isCallFavouriteApi)(this, index)
                                    } else {
                                        CompletedDienInRaw(
                                            orderHistory = order,
                                            restaurantModel = restaurant
                                        )
                                    }
                                }
                            }
                        }
                        // The indicator is pinned to the top centre of the page and follows the
                        // shared isRefreshing flag.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }
    )
    // The overlay is composed after the Scaffold, so it is drawn above the whole screen.
    if (showProgress) {
        LoadingUiComponent()
    }
}

// Sends the favourite state of the selected restaurant for the logged-in customer.
internal fun updateFavouriteView(
    baseViewModel: BaseViewModel,
    selectedRestaurantId: MutableState<String>,
    isResFavourite: MutableState<Boolean>,
    isCallFavouriteApi: MutableState<Boolean>
) {
    // With no selected id nothing is sent and the flag stays down, so no result is handled.
    if (toNonNullString(selectedRestaurantId.value) != "") {
        val map = HashMap<String, String>()
        map["restaurant_id"] = selectedRestaurantId.value
        // Customer id comes from the logged-in user in preferences; with no user, the null id
        // becomes the text "null".
        map["customer_id"] = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
        // Sends the requested new state as "1" or "0".
        map["is_favourite"] = if (isResFavourite.value) "1" else "0"
        baseViewModel.callFavouriteActionApi(map)
        // The flag is raised only after the call is issued, which lets DineInHistoryScreen start
        // reading the LiveData result.
        isCallFavouriteApi.value = true
    }
}

/**
 * Draws two equal-width tabs, with index 0 as Active and 1 as Completed. It holds no state of its
 * own: the caller passes the selected index and receives taps through onTabSelected.
 */
@Composable
fun DineInTabView(
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp).fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        TabItem(
            text = "Active",
            isSelected = selectedIndex == 0,
            onClick = { onTabSelected(0) },
            modifier = Modifier.weight(1f)
        )
        TabItem(
            text = "Completed",
            isSelected = selectedIndex == 1,
            onClick = { onTabSelected(1) },
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun TabItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click covers the whole column, so a tap on the label or on the underline selects the
    // tab.
    Column(
        modifier = modifier.padding(vertical = 8.dp).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One colour drives both the label and the 5dp underline, so an unselected tab shows a
        // grey bar rather than none.
        val color = if (isSelected) PrimaryColor else grey
        CommonTextViewSize16(
            text = text,
            fontWeight = if (isSelected) FontWeight(600) else FontWeight(500),
            fontFamily = if (isSelected) GilroySemiFont else GilroyNormalFont,
            color = color
        )

        HorizontalDivider(
            color = color,
            thickness = 5.dp,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Draws one order line: a quantity badge, the name, an optional instruction, addon and ingredient
 * summaries, and the price. An item with isDelete true is struck through on quantity, name and
 * price, but not on the instruction, addon or ingredient text. A null item renders empty text in
 * most places.
 */
@Composable
fun OrderItemHistory(
    modifier: Modifier = Modifier,
    item: OrderHistoryData.OrderItem?
) {
    // Dialog state is shared by the addon and ingredient links; the message is set before
    // showDialog so the dialog opens with the right list.
    var showDialog by remember { mutableStateOf(false) }
    var dialogMessage by remember { mutableStateOf("") }
    if (showDialog) {
        // The dialog title is the product name, and dismissing it only hides it again.
        KnowMoreVoucherDialog(
            title = toNonNullString(item?.productName),
            message = dialogMessage,
            modifier = modifier,
            onDismiss = { showDialog = false },
        )
    }
    Row(
        modifier = modifier.padding(vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // align(Alignment.Top) keeps the badge at the top as the middle column grows with extra
        // lines.
        CommonTextViewSize14(
            text = item?.quantity.toString(),
            fontFamily = GilroyMediumBoldFont,
            modifier = modifier
                .background(colorResource(id = R.color.grey_E1E1E1), RoundedCornerShape(5.dp))
                .align(Alignment.Top)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            fontWeight = FontWeight(500),
            textDecoration = if (item?.isDelete == true) TextDecoration.LineThrough else TextDecoration.None
        )
        // The middle column takes the free width, which keeps the price at the row's end.
        Column(modifier = modifier.weight(1f).padding(horizontal = 19.dp)) {
            Text(
                text = toNonNullString(item?.productName),
                modifier = modifier,
                color = mateBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont,
                textDecoration = if (item?.isDelete == true) TextDecoration.LineThrough else null,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // A null instruction becomes empty text, so the instruction line appears only when
            // real text exists.
            val instruction = toNonNullString(item?.specialInstruction)
            if (instruction != "") {
                Text(
                    text = "Instructions: $instruction",
                    modifier = modifier,
                    color = mateBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroyMediumBoldFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // The addon block shows only for a non-empty addon list.
            if (!item?.orderItemAddons.isNullOrEmpty()) {
                CommonTextViewSize14(
                    text = stringResource(id = R.string.addons),
                    fontSize = 12.sp,
                    modifier = modifier.padding(top = 6.dp),
                    fontWeight = FontWeight(700)
                )
                for (i in 0 until item?.orderItemAddons!!.size) {
                    item.orderItemAddons!![i]?.quantity
                }

                // Addon names are joined by turning the list into text such as "[Cheese, Bacon]"
                // and stripping the brackets to "Cheese, Bacon". Brackets inside names are
                // stripped too. TruncateMoreText receives 45 as its limit.
                val annotatedText = TruncateMoreText(
                    toNonNullString(item.orderItemAddons?.map { toNonNullString(it?.addon_name) }?.toString()?.replace("[", "")?.replace("]", "")),
                    45
                )
                // Only a tap on a span annotated with the tag "more" opens the dialog; taps
                // elsewhere in the text do nothing.
                ClickableText(
                    text = annotatedText,
                    modifier = modifier.padding(top = 6.dp),
                    style = TextStyle(
                        color = grey,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 2,
                    onClick = { offset ->
                        if (annotatedText.getStringAnnotations(tag = "more", start = offset, end = offset).firstOrNull() != null) {
                            // The dialog gets the full joined list, rebuilt the same way as the
                            // shortened text.
                            dialogMessage = toNonNullString(item.orderItemAddons?.map { toNonNullString(it?.addon_name) }?.toString()?.replace("[", "")?.replace("]", ""))
                            showDialog = true
                        }
                    })
            }
            // The ingredient block follows the same pattern as the addons, using each ingredient's
            // name.
            if (!item?.orderItemIngredients.isNullOrEmpty()) {
                CommonTextViewSize14(
                    text = stringResource(id = R.string.ingredients),
                    fontSize = 12.sp,
                    modifier = modifier.padding(top = 6.dp),
                    fontWeight = FontWeight(700)
                )
                for (i in 0 until item?.orderItemIngredients!!.size) {
                    item.orderItemIngredients!![i]
                }

                // Ingredient names are joined and shortened to the 45 limit the same way as the
                // addon names.
                val annotatedText = TruncateMoreText(
                    toNonNullString(item.orderItemIngredients?.map { toNonNullString(it?.name) }?.toString()?.replace("[", "")?.replace("]", "")),
                    45
                )
                ClickableText(
                    text = annotatedText,
                    modifier = modifier.padding(top = 6.dp),
                    style = TextStyle(
                        color = grey,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 2,
                    onClick = { offset ->
                        if (annotatedText.getStringAnnotations(tag = "more", start = offset, end = offset).firstOrNull() != null) {
                            // Shows the complete ingredient list in the shared dialog.
                            dialogMessage = toNonNullString(item.orderItemIngredients?.map { toNonNullString(it?.name) }?.toString()?.replace("[", "")?.replace("]", ""))
                            showDialog = true
                        }
                    })
            }
        }
        // A null or empty item total shows "Free"; otherwise the currency symbol is followed by
        // the total as stored.
        CommonTextViewSize16(
            modifier = modifier.align(Alignment.Top),
            text = if (toNonNullString(item?.total) == "") "Free" else "${MyApp.ourInstance.myPreferences.currencySymbol()}${toNonNullString(item?.total)}",
            fontFamily = GilroyMediumBoldFont,
            fontWeight = FontWeight(500),
            textDecoration = if (item?.isDelete == true) TextDecoration.LineThrough else TextDecoration.None
        )
    }
}
