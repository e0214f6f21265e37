/*
 * Renders the paged list of past orders. PreviousOrderList collects the view model's paging flow
 * and picks one of three layouts from the refresh load state: shimmer placeholders while loading,
 * an empty-state view on error or when there are no items, and otherwise a LazyColumn of
 * PreviousList cards. Each card maps the raw order status to a display label. Tapping a card opens
 * the receipt route for that order. Delivered or failed orders also get a re-order button that
 * reports back through onItemClick. Pull-to-refresh only sets a flag, and a LaunchedEffect turns
 * that flag into a delayed paging refresh.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.alvarix.base.MyApp
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.orangeFF5F00
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.MontserratMediumFont
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import com.alvarix.utils.shimmerBackground
import kotlinx.coroutines.delay

/**
 * Draws one past-order card from an OrderHistory: logo, restaurant name and total; then order
 * number and display status; then item count, date and, for finished orders, a re-order button.
 * Card navigation and the review screen both depend on navController, so passing null disables the
 * card tap.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreviousList(
    modifier: Modifier = Modifier,
    orderHistory: OrderHistory = OrderHistory(),
    navController: NavController?,
    onItemClick: (OrderHistory, String) -> Unit
) {
    // Kept in remember so it survives recomposition. While it is true, the review screen is
    // composed before the card, and its onDismiss sets the flag back to false.
    var showReviewScreen by remember {
        mutableStateOf(
            false,
        )
    }

    // The status is relabelled case-insensitively: "delivered" or "DELIVERED" becomes "Collected",
    // "failed" becomes "Cancelled", and any other value passes through toNonNullString unchanged.
    // The status colour further down compares against this mapped label, not the raw status.
    val orderStatus =
        if (orderHistory.status.equals("delivered", ignoreCase = true)) "Collected" else if (orderHistory.status.equals(
                "failed",
                ignoreCase = true
            )
        ) "Cancelled" else orderHistory.status.toNonNullString()

    // The review screen dereferences navController with !!, so it assumes a non-null controller
    // whenever showReviewScreen is true.
    if (showReviewScreen)
        WriteReviewScreen(
            navController = navController!!,
            orderDetail = orderHistory.toOrderDetail(),
            onDismiss = {
                showReviewScreen = false
            }
        )
    // The debounced click is added through then() only when navController is present. It comes
    // before padding and shadow, so the tappable area includes the 8 dp vertical padding. The
    // debounce ignores repeat taps within 800 ms.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(if (navController == null) Modifier else Modifier.debounceClickable(800L) {
                // The route is the receipt route followed by a slash and the order id. For
                // example, id 42 yields "<receipt route>/42".
                navController.navigate("${NavigationItem.RECEIPT.route}/${orderHistory.id}")
            })
            .padding(vertical = 8.dp)
            .shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = black.copy(alpha = 0.15f)
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Children here and below build on the caller's modifier instead of a fresh Modifier, so
        // whatever the caller passes in is applied again to each inner element.
        Column(
            modifier = modifier.padding(16.dp)
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the first promotion's image_url is used as the logo. A null restaurant or
                // an empty promotion list gives an empty string, and a first promotion without a
                // URL gives null. The placeholder and error drawables cover loading and failure.
                val logoImg =
                    if (orderHistory.restaurant?.promotions?.isNotEmpty() == true) orderHistory.restaurant?.promotions?.get(
                        0
                    )?.image_url else ""
                AsyncImage(
                    model = logoImg,
                    contentDescription = "",
                    placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop,
                    modifier = modifier
                        .size(32.dp)
                        .shadow(
                            elevation = 5.dp,
                            shape = CircleShape,
                            spotColor = black.copy(alpha = 0.2f)
                        )
                        .clip(CircleShape)
                )
                Spacer(modifier = modifier.width(12.dp))
                // weight(1f) lets the name take all leftover width, which pushes the total to the
                // row's end. A long name is cut to one ellipsized line instead of squeezing the
                // total.
                Text(
                    text = orderHistory.restaurant?.restaurant_name.toNonNullString(),
                    modifier = modifier.weight(1f),
                    color = mateBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The total is the input_dot string resource, read through the application
                // instance, followed by the formatted grand total.
                Text(
                    text = MyApp.ourInstance.getString(R.string.input_dot).plus(
                        orderHistory.order_grand_total.format()
                    ),
                    color = mateBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroyMediumBoldFont
                )
            }
            Spacer(modifier = modifier.height(12.dp))
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_track_order),
                    contentDescription = "",
                    modifier = modifier.size(20.dp),
                    tint = PrimaryColor
                )
                Spacer(modifier = modifier.height(4.dp))
                CommonTextViewSize16(
                    modifier.weight(1f),
                    "Order No. " + orderHistory.order_number.toNonNullString(),
                    16.sp,
                    FontWeight(500),
                    mateBlack,
                    MontserratMediumFont,
                    TextAlign.Start
                )
                // Only the "Collected" label is drawn in green. "Cancelled" and every
                // passed-through status use the orange colour.
                CommonTextViewSize14(
                    text = orderStatus,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    color = if (orderStatus == "Collected") green else orangeFF5F00,
                    fontFamily = MontserratMediumFont
                )
            }
            Spacer(modifier = modifier.height(8.dp))

            // The day of month is extracted with the pattern "d" and parsed to an Int. If
            // formatting returns null, the day falls back to 1 before the suffix is looked up.
            val dayOfMonth = formatTimestampZulu(orderHistory.created, "d")?.toInt() ?: 1
            val dayOfMonthSuffix = getDayOfMonthSuffix(dayOfMonth)
            // This counts units, not cart lines: two lines with quantities 2 and 3 show "5 Items".
            // A null cart_view leaves the count at 0.
            var itemCount = 0
            orderHistory.cart_view?.forEach {
                itemCount += it.quantity
            }

            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(
                    text = "${itemCount} Items",
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.grey_8F8F8A),
                    fontFamily = GilroyMediumBoldFont
                )
                // Dot separator between item count and date
                Box(
                    modifier = modifier
                        .padding(horizontal = 8.dp)
                        .size(4.dp)
                        .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                )

                // The suffix is wrapped in single quotes inside the pattern, so the formatter
                // prints it as literal text instead of reading its letters as pattern symbols.
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = formatTimestampZulu(orderHistory.created, "d'${dayOfMonthSuffix}' MMMM yyyy").toString(),
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.grey_8F8F8A),
                    fontFamily = GilroyMediumBoldFont,
                    textAlign = TextAlign.Start
                )
                // This test uses the raw status, so it covers exactly the orders labelled
                // "Collected" or "Cancelled" above. The callback receives the raw status string,
                // not the display label.
                if (orderHistory.status.equals("delivered", ignoreCase = true) || orderHistory.status.equals("failed", ignoreCase = true))
                    Box(
                        modifier = modifier
                            .debounceClickable(800L) {
                                onItemClick(orderHistory, orderHistory.status.toNonNullString())
                            }
                            .border(1.dp, mateBlack, RoundedCornerShape(50.dp))
                            .padding(horizontal = 20.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CommonTextViewSize14(
                            text = stringResource(id = R.string.re_order),
                            fontSize = 11.sp,
                            fontWeight = FontWeight(600),
                            color = mateBlack,
                            fontFamily = MontserratMediumFont,
                        )
                    }
            }
        }
    }
}

/**
 * The paging screen for order history. The refresh load state chooses between skeletons, an empty
 * view and the card list. A pull gesture triggers a refresh about one second later.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreviousOrderList(
    modifier: Modifier = Modifier,
    viewModel: OrderHistoryViewModel = hiltViewModel(),
    navController: NavController,
    onItemClick: (OrderHistory, String) -> Unit
) {
    // The returned lazy items expose loadState.refresh and loadState.append, which drive the when
    // branches and the trailing spinner below.
    val historyFlow = viewModel.orderHistoryFlow.collectAsLazyPagingItems()
    var isLoading by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }
    // The pull gesture only flips isRefreshing to true. The actual refresh happens in the
    // LaunchedEffect, and the indicator stays visible while the flag is set.
    val state = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { isRefreshing = true }
    )
    // Keyed on isRefreshing, this effect restarts whenever the flag changes. The true pass waits
    // 1000 ms, refreshes the pager and clears the flag. The false pass that follows does nothing
    // because of the if guard.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            delay(1000)
            historyFlow.refresh()
            isRefreshing = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(state)
    ) {
        // Only the initial or refresh load picks the layout. Loading further pages is handled
        // separately by the append check inside the list.
        when (historyFlow.loadState.refresh) {
            is LoadState.Loading -> {
                Column(
                    modifier = modifier
                        .windowInsetsPadding(WindowInsets.statusBars)
                        .padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The range 0..5 is inclusive, so six skeleton cards are shown.
                    for (i in 0..5) {
                        PreviousOrderShimmer()
                    }
                }
            }

            is LoadState.Error -> {
                // A failed refresh shows the same empty-state text as a successful load with zero
                // items.
                EmptyOrderListView(
                    title = "No Past Orders",
                    message = "You have no past orders. Place an order to track it here.",
                )
            }

            is LoadState.NotLoading -> {
                if (historyFlow.itemCount == 0) {
                    EmptyOrderListView(
                        title = "No Past Orders",
                        message = "You have no past orders. Place an order to track it here.",
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.padding(
                            20.dp
                        )
                    ) {
                        // Keys are list positions, not order ids. An index whose item is not yet
                        // loaded returns null and renders nothing through let.
                        items(historyFlow.itemCount, key = { it }) { index1 ->
                            historyFlow[index1]?.let { history ->
                                PreviousList(
                                    modifier = modifier,
                                    orderHistory = history,
                                    navController = navController,
                                    onItemClick = onItemClick
                                )
                            }
                        }
                        // Loader at the end while the next page is loading
                        if (historyFlow.loadState.append is LoadState.Loading) {
                            // A spinner is added as a last list item only while the next page is
                            // being appended.
                            item {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }

        // The indicator is declared last in the Box, so it draws on top of whichever branch is
        // showing, anchored at the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing, state,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * A skeleton card shown while the first page loads: a 120 dp square, three bars and two pill
 * shapes, all painted with shimmerBackground.
 */
@Composable
fun PreviousOrderShimmer(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .background(white, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = modifier
                    .size(120.dp)
                    .shimmerBackground(RoundedCornerShape(10.dp))
            )
            Column(
                modifier = modifier.padding(start = 6.dp)
            ) {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(18.dp)
                        .shimmerBackground()
                )
                Box(
                    modifier = modifier
                        .padding(vertical = 5.dp)
                        .fillMaxWidth()
                        .height(14.dp)
                        .shimmerBackground()
                )
                Box(
                    modifier = modifier
                        .padding(vertical = 5.dp)
                        .fillMaxWidth()
                        .height(14.dp)
                        .shimmerBackground()
                )
                Row {
                    Box(
                        modifier = modifier
                            .padding(top = 5.dp, end = 5.dp)
                            .height(30.dp)
                            .width(70.dp)
                            .shimmerBackground(RoundedCornerShape(40.dp))
                    )
                    Box(
                        modifier = modifier
                            .padding(top = 5.dp)
                            .height(30.dp)
                            .width(70.dp)
                            .shimmerBackground(RoundedCornerShape(40.dp))
                    )
                }
            }
        }
    }
}

/**
 * Copies only id, cart_view and order_type into the OrderDetail that the review screen receives.
 * Every other OrderDetail property keeps its constructor default.
 */
private fun OrderHistory.toOrderDetail(): OrderDetail {
    return OrderDetail(
        id = this.id,
        cart_view = this.cart_view,
        order_type = this.order_type
    )
}
