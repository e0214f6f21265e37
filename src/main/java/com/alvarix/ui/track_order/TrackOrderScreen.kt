/*
 * Shows the live status of one order. The screen asks the view model for the order and re-requests
 * it whenever a local "pushNotification" broadcast arrives. Each successful result goes through
 * trackOrderScreenUpdateOrderUI, which turns the status text into a step number and fills the
 * timeline labels; TimelineItem then colours each label against that number. The first success
 * also triggers the restaurant fetch, and a spinner fills the screen until that first success.
 */
package com.alvarix.ui.track_order

import android.content.IntentFilter
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import coil3.compose.rememberAsyncImagePainter
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Label positions are the step indexes TimelineItem compares against, so status 5 (delivered)
 * lights all five.
 */
private val deliveryStatus = arrayOf("Order placed", "Order accepted", "Preparing your order", "Out for delivery", "Delivered")
/**
 * Pickup has four steps; status 3 (collected) lights all four.
 */
private val pickupStatus = arrayOf("Order placed", "Order accepted", "Preparing your order", "Collected")

/**
 * Tracks one order: loads it, then the restaurant, whose socket pushes status changes through
 * TrackOrderViewModel.onOrderUpdated.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.TrackOrderScreen(
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    orderID: String,
    modifier: Modifier = Modifier,
    viewModel: TrackOrderViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Preferences and the currency symbol come from the app singleton, not from the view model.
    val myPreferences = MyApp.ourInstance.myPreferences
    val currency = myPreferences.currencySymbol()
    // These state holders survive recomposition and are passed by reference to both the update
    // listener and trackOrderScreenUpdateOrderUI, so both write the same state objects.
    val orderDetail = remember { mutableStateOf(OrderDetail()) }
    val currentStatus = remember { mutableIntStateOf(0) }
    val preparationTime = remember { mutableStateOf("") }
    val isShowCartItem = remember { mutableStateOf(false) }
    val showReviewScreen = remember { mutableStateOf(false) }
    val isLoaded = remember { mutableStateOf(false) }
    val timeLineIndicatorList = remember { mutableStateListOf<String>() }
    // The image URL is null until an order with a cart item and a restaurant has been applied.
    val painter = rememberAsyncImagePainter(orderDetail.value.cart_view?.firstOrNull()?.restaurant?.image_url)

    // Keyed on orderID, so only a new id starts another fetch; recomposition alone does not.
    LaunchedEffect(orderID) { viewModel.callTrackOrder(orderID) }
    DisposableEffect(viewModel) {
        // The listener gets the same state, arrays and id that trackOrderScreenUpdateOrderUI gets
        // below, except for the order itself.
        viewModel.onOrderUpdated = TrackOrderScreenUpdateListener(
            myPreferences, orderID, timeLineIndicatorList, deliveryStatus, pickupStatus,
            orderDetail, preparationTime, currentStatus
        )
        // A DisposableEffect must end with a disposal result; this one is built by
        // TrackOrderScreenClearUpdate from the view model.
        TrackOrderScreenClearUpdate(viewModel)
    }
    DisposableEffect(context) {
        // Any broadcast with this action causes a full refetch of this order, not a partial
        // update.
        val receiver = TrackOrderRefreshReceiver { viewModel.callTrackOrder(orderID) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("pushNotification"))
        TrackOrderScreenUnregisterReceiver(context, receiver)
    }

    // Null before the LiveData first emits; the effect below returns early in that case.
    val trackOrder = viewModel.trackOrder.observeAsState()
    // Keyed on the result object, so each new emission, including each refetch, runs this once.
    LaunchedEffect(trackOrder.value) {
        val result = trackOrder.value ?: return@LaunchedEffect
        // A result that is not SUCCESS, or whose data is not an OrderDetail, is skipped. The
        // screen keeps what it showed before, which is the spinner until the first success.
        if (result.status == ApiResult.Status.SUCCESS && result.data is OrderDetail) {
            val order = result.data as OrderDetail
            trackOrderScreenUpdateOrderUI(
                myPreferences, orderID, timeLineIndicatorList, deliveryStatus, pickupStatus,
                orderDetail, preparationTime, currentStatus, order
            )
            // isLoaded also acts as a once-only guard: the restaurant is fetched on the first
            // successful result only, not on later refetches.
            if (!isLoaded.value) {
                isLoaded.value = true
                order.cart_view?.firstOrNull()?.restaurant?.let {
                    // The user id is null when no user is logged in, and missing coordinates are
                    // sent as empty strings.
                    viewModel.fetchRestaurantDetailApi(
                        it.id.toString(), myPreferences.getLoggedInUser()?.id?.toString(),
                        it.sourcelatitude.orEmpty(), it.sourcelongitude.orEmpty()
                    )
                }
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        HeaderViewWithCenterTitleAndBack(
            title = "Track order",
            textAlign = TextAlign.Start,
            onBackClick = { navController.popBackStack() }
        )
        // Until isLoaded flips in the effect above, only the spinner is shown.
        if (!isLoaded.value) {
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = PrimaryColor)
            }
        } else {
            LazyColumn(modifier = modifier.fillMaxSize()) {
                item {
                    // The whole page is a single lazy item. The map style is read from
                    // R.raw.map_style each time this item recomposes.
                    TrackOrderLazyItem(
                        modifier, currentStatus, orderDetail, showReviewScreen, preparationTime, painter,
                        navController, currency, isShowCartItem, MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style), timeLineIndicatorList
                    )
                }
            }
        }
    }
    // Drawn after the column, so it sits over the page. showReviewScreen is handed to
    // TrackOrderLazyItem, and onDismiss clears it.
    if (showReviewScreen.value) {
        WriteReviewScreen(
            navController = navController,
            orderDetail = orderDetail.value,
            onDismiss = { showReviewScreen.value = false }
        )
    }
}

/**
 * Applies an order to the screen: the status code (0 placed, 1 accepted, 2 preparing, 3 collected,
 * 4 out for delivery, 5 delivered, 6 rejected) and the timeline for its order type. Updates for
 * other orders are ignored.
 */
internal fun trackOrderScreenUpdateOrderUI(
    myPreferences: MyPreferences,
    orderId: String,
    timeLineIndicatorList: SnapshotStateList<String>,
    deliveryStatus: Array<String>,
    pickupStatus: Array<String>,
    orderDetail: MutableState<OrderDetail>,
    preparationTime: MutableState<String>,
    currentStatus: MutableIntState,
    order: OrderDetail,
) {
    // The id is compared as text. A mismatch returns before any state changes.
    if (order.id.toString() != orderId) return
    // order_type is compared ignoring case, and any other value, null included, counts as pickup.
    val delivery = order.order_type.equals("delivery", true)
    orderDetail.value = order
    preparationTime.value = order.preparation.orEmpty()
    // Locale.ROOT keeps the lowercasing independent of the device language. For example,
    // "Delivered" becomes 5 for a delivery order but 3 for pickup, so it lands on "Collected". A
    // null or unknown status gives 0.
    currentStatus.intValue = when (order.status.orEmpty().lowercase(Locale.ROOT)) {
        "pending" -> 0
        "accepted" -> 1
        "preparing", "ready", "processing" -> 2
        "collected" -> 3
        "on_the_way", "out_for_delivery", "picked_up" -> 4
        "delivered", "completed" -> if (delivery) 5 else 3
        "failed", "rejected", "cancelled", "canceled" -> 6
        else -> 0
    }
    // The list is cleared and refilled each time, so it holds exactly one order type's labels.
    timeLineIndicatorList.clear()
    timeLineIndicatorList.addAll(if (delivery) deliveryStatus else pickupStatus)
}

/** One step of the timeline: done once the order's status has reached it. */
@Composable
fun TimelineItem(description: String, currentStatus: Int, index: Int, isLast: Boolean) {
    // Status 4 and above have no label of their own in the pickup list, so they shift down one
    // place. For example, 4 (out for delivery) gives step 3, 5 gives step 4, and 6 gives step 5,
    // which is past the last index of either list.
    val step = if (currentStatus >= 4) currentStatus - 1 else currentStatus
    Row(modifier = Modifier.padding(bottom = if (isLast) 0.dp else 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A step is drawn as done when its index is at or below the shifted step.
        Box(modifier = Modifier.size(14.dp).background(if (index <= step) PrimaryColor else grey8f8f8a, CircleShape))
        Text(text = description, modifier = Modifier.padding(start = 12.dp), color = if (index <= step) PrimaryColor else grey8f8f8a)
    }
}

/** True when the order's promised time (delivery date plus preparation time) has passed. */
fun isOrderRunningLate(deliveryDate: String, preparation: String?): Boolean = try {
    // The preparation text is appended to deliveryDate with no separator, so together they must
    // match the full pattern. A null preparation adds nothing, and any parse failure is caught and
    // gives false. The parsed time is compared with the current time.
    SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).parse(deliveryDate + preparation.orEmpty())!!.before(Date())
} catch (e: Exception) {
    false
}

/**
 * Copies through a JSON round trip, so only fields whose JSON names match carry over to
 * OrderHistory. The restaurant is then taken from the first cart item.
 */
fun OrderDetail.toOrderHistory(): OrderHistory =
    Gson().fromJson(Gson().toJson(this), OrderHistory::class.java).also {
        it.restaurant = cart_view?.firstOrNull()?.restaurant
    }

/** The expected time: now plus the preparation minutes, or the preparation text itself when it is already a time. */
fun calculateDeliveryTime(preparation: String?): String =
    preparation?.trim()?.toIntOrNull()?.let {
        // Whole minutes only. For example, " 10 " trims to 10 and gives now plus 600,000 ms as
        // "hh:mm a". Text that is not an integer, such as "30 mins", is returned as given, and
        // null gives "".
        SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(System.currentTimeMillis() + it * 60_000L))
    } ?: preparation.orEmpty()
