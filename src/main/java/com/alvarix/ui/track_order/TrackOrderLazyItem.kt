/*
 * Lays out the order-tracking view for one order as a run of sibling blocks: a status banner
 * picked from currentStatus, an order summary card with an expandable cart and price breakdown, a
 * delivery or collection card (collection adds a map), an optional note card, a timeline of steps
 * and a help button. All changing data arrives as state owned by the caller, so new values in
 * currentStatus, orderDetail, isShowCartItem or timeLineIndicatorList recompose the blocks that
 * read them. Only two writes happen here: the review pill sets showReviewScreen to true, and the
 * View Order pill flips isShowCartItem. Several blocks come from calling a helper with the state
 * and invoking its result in place, as in TrackOrderTimeCard(...)().
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil3.compose.AsyncImagePainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.order_receipt.OrderItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * Reads orderDetail.value and currentStatus.intValue directly during composition, so when the
 * caller assigns a new value to either state this body runs again and rebuilds the blocks from the
 * fresh data. The single modifier parameter is the base for most children, so whatever the caller
 * puts on it is applied again to each nested element, not only to the outer blocks. painter and
 * mapStyleOptions are only passed on, to the image card and to the collection map.
 */
@Suppress("SpellCheckingInspection")
@Composable
fun LazyItemScope.TrackOrderLazyItem(
    modifier: Modifier,
    currentStatus: MutableIntState,
    orderDetail: MutableState<OrderDetail>,
    showReviewScreen: MutableState<Boolean>,
    preparationTime: MutableState<String>,
    painter: AsyncImagePainter,
    navController: NavController,
    currency: String,
    isShowCartItem: MutableState<Boolean>,
    mapStyleOptions: MapStyleOptions,
    timeLineIndicatorList: SnapshotStateList<String>
) {
    // Picks the banner by status code: 3 and 5 share the green finished banner, 6 gets the red
    // card, and every other value, including codes not listed, falls to the time card. For
    // example, status 4 lands in the else branch.
    when (currentStatus.intValue) {
        // Padding comes before background, so the 20dp side margins stay outside the green area
        // and the 15dp padding after it sits inside.
        3, 5 -> Column(
            modifier = modifier
                .padding(start = 20.dp, top = 6.dp, end = 20.dp)
                .background(color = colorResource(id = R.color.green_36B98A), shape = RoundedCornerShape(10.dp))
                .padding(15.dp)
        ) {
            Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = modifier.weight(1f)) {
                    // The two finished codes differ only in this word: 5 shows Delivered and 3
                    // shows Collected.
                    CommonTextViewSize16(
                        text = if (currentStatus.intValue == 5) "Delivered" else "Collected",
                        fontWeight = FontWeight(500),
                        color = white,
                        fontFamily = GilroyMediumBoldFont,
                        textAlign = TextAlign.Start
                    )
                    CommonTextViewSize16(
                        modifier = modifier.padding(top = 21.dp),
                        text = "Enjoy your food!",
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        color = white,
                        fontFamily = GilroyBoldFont,
                        textAlign = TextAlign.Start
                    )
                }
                // A null contentDescription makes the image decorative, so accessibility services
                // do not announce it.
                Image(painterResource(R.mipmap.img_order_deliverd), null, modifier.size(50.dp))
            }
            // Modifier order matters here: the clip comes before clickable, so the touch ripple
            // stays inside the 50dp pill. The padding comes after clickable, so the whole padded
            // pill is tappable. A tap only sets showReviewScreen to true; nothing in this
            // composable sets it back to false.
            Row(
                modifier = modifier
                    .padding(top = 23.dp)
                    .background(color = colorResource(id = R.color.green_309F77), shape = RoundedCornerShape(50.dp))
                    .clip(RoundedCornerShape(50.dp))
                    .clickable { showReviewScreen.value = true }
                    .padding(horizontal = 30.dp, vertical = 7.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize16(
                    text = "Leave a review",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    color = white,
                    fontFamily = GilroyBoldFont,
                    textAlign = TextAlign.Start
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_chat_favorite),
                    contentDescription = null,
                    modifier = modifier
                        .padding(start = 14.dp)
                        .size(25.dp),
                    tint = white
                )
            }
        }
        // Status 6 swaps the banner for the red card. The progress-steps check further down also
        // hides the timeline for 6, so a new status with the same meaning must be handled in both
        // places.
        6 -> Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 6.dp, end = 20.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.red_FC353A)),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // The rejected content receives the orderDetail state rather than its value. The
            // trailing () invokes whatever the helper returns, inside the Card's content.
            TrackOrderRejectedCard(modifier = modifier, orderDetail = orderDetail)()
        }
        else -> {
            // late delivery orders get an orange banner instead of a blue one
            val isLate = isOrderRunningLate(
                orderDetail.value.delivery_date + " ", orderDetail.value.preparation
            ) && orderDetail.value.order_type.equals("delivery", true)
            // isLate is true only when isOrderRunningLate reports true and the order type equals
            // "delivery" ignoring case. A null order_type compares unequal, so such orders get
            // blue. The same isLate value is also handed to the time card as checkOrderLate.
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 6.dp, end = 20.dp),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(id = if (isLate) R.color.orange_FF8100 else R.color.blue_007ED9)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                TrackOrderTimeCard(
                    modifier = modifier, checkOrderLate = isLate, preparationTime = preparationTime, orderDetail = orderDetail
                )()
            }
        }
    }
    // order info card
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .background(color = white, shape = RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 16.dp)
    ) {
        // A fixed 68dp circular card with 5dp elevation, centred in the column, frames the image
        // card. The image card gets the painter, navController and orderDetail state.
        Card(
            modifier = modifier
                .size(68.dp)
                .align(Alignment.CenterHorizontally),
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
        ) {
            TrackOrderImageCard(
                modifier = modifier, painter = painter, navController = navController, orderDetail = orderDetail
            )()
        }
        // The name text takes all remaining width through weight(1f), which pushes the total to
        // the end of the row. A tap on the name goes through debounceClickable with 800L instead
        // of plain clickable, and runs the action that TrackOrderCartClick builds.
        Row(modifier = modifier.padding(top = 13.dp), verticalAlignment = Alignment.CenterVertically) {
            // The name comes from the restaurant of the first cart entry; none gives an empty name.
            CommonTextViewSize16(
                modifier = modifier
                    .weight(1f)
                    .debounceClickable(800L) { TrackOrderCartClick(navController, orderDetail)() },
                text = orderDetail.value.cart_view?.firstOrNull()?.restaurant?.restaurant_name.toNonNullString(),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start
            )
            // The shown total is the grand total plus the charity amount, summed before
            // formatting. For example, a total of 20.0 with charity 2.0 gives currency followed by
            // 22.0 formatted.
            CommonTextViewSize16(
                text = currency + (orderDetail.value.order_grand_total + orderDetail.value.charity_amount).format(),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont
            )
        }
        Row(modifier = modifier.padding(top = 27.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_track_order),
                contentDescription = "Order No",
                modifier = modifier.size(24.dp),
                tint = red
            )
            // The order id is appended to the fixed "Order No. " label exactly as stored.
            CommonTextViewSize16(
                modifier = modifier.padding(start = 12.dp),
                text = "Order No. " + orderDetail.value.id,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont
            )
        }
        // Layout of the meta row: item count, a dot, a date that stretches through weight(1f), and
        // the toggle pill at the far end.
        Row(
            modifier = modifier
                .padding(top = 27.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Counts units, not cart lines: entries with quantities 2 and 1 give "3 items". A null
            // cart_view gives 0 through the elvis, and an empty list sums to 0.
            CommonTextViewSize14(
                text = "${orderDetail.value.cart_view?.sumOf { it.quantity } ?: 0} items",
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont
            )
            // A 4dp grey circle acts as the dot between the count and the date.
            Box(
                modifier = modifier
                    .padding(start = 6.dp)
                    .size(4.dp)
                    .background(color = colorResource(id = R.color.grey_8F8F8A), shape = CircleShape)
            )
            // In the date pattern, '|' is a quoted literal and hh with a gives a 12-hour clock
            // with an AM/PM marker. toNonNullString guards the case where formatTimestampZulu
            // yields null.
            CommonTextViewSize14(
                modifier = modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                text = formatTimestampZulu(orderDetail.value.created, "dd MMM yyyy '|' hh:mm a").toNonNullString(),
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
                textAlign = TextAlign.Start
            )
            // The pill flips isShowCartItem on each tap, and the same state drives its label and
            // the AnimatedVisibility below. defaultMinSize keeps the pill at least 90dp wide, so
            // the shorter "Hide" label does not shrink it below that.
            CommonTextViewSize14(
                modifier = modifier
                    .defaultMinSize(minWidth = 90.dp)
                    .border(1.dp, mateBlack, RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(20.dp))
                    .clickable { isShowCartItem.value = !isShowCartItem.value }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = if (isShowCartItem.value) "Hide" else "View Order",
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont
            )
        }
        // The section enters by growing from height 0, anchored at the top, and leaves by
        // shrinking to 0 with a default tween, so the content below slides instead of jumping.
        AnimatedVisibility(
            visible = isShowCartItem.value,
            enter = expandVertically(expandFrom = Alignment.Top, initialHeight = { 0 }),
            exit = shrinkVertically(animationSpec = tween(), targetHeight = { 0 })
        ) {
            Column {
                // OrderItem gets the orderDetail state itself, while PriceRowItem below gets only
                // the current value read at this composition.
                OrderItem(modifier, orderDetail, currency)
                PriceRowItem(modifier = modifier, scale = 1f, orderDetail = orderDetail.value)
            }
        }
    }

    // order_type is converted with toNonNullString and then compared ignoring case. Any type other
    // than "delivery", and a missing one, gets the collection layout with the map.
    if (orderDetail.value.order_type.toNonNullString().equals("delivery", true)) { // delivery
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .background(color = white, shape = RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 16.dp)
        ) {
            Row(modifier = modifier.padding(bottom = 19.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_clock_fill),
                    contentDescription = "Delivery time",
                    modifier = modifier.size(17.dp),
                    tint = red
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 12.dp),
                    text = "Delivery Time",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont
                )
            }
            // Delivery joins the date and time with a comma and a space, while the collection
            // branch joins them with a single space.
            CommonTextViewSize14(
                modifier = modifier.padding(end = 15.dp, bottom = 19.dp),
                text = "${orderDetail.value.delivery_date.toNonNullString()}, ${orderDetail.value.delivery_time.toNonNullString()}",
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_pin),
                    contentDescription = "Delivery Address",
                    modifier = modifier.size(21.dp),
                    tint = red
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 12.dp),
                    text = "Delivery Address",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
            }
            // The delivery address is read from the order itself, unlike the collection branch,
            // which reads it from the restaurant of the first cart entry.
            CommonTextViewSize14(
                modifier = modifier.padding(top = 19.dp),
                text = orderDetail.value.address.toNonNullString(),
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont
            )
        }
    } else { // collection
        // This card has only top padding, and each row adds its own 15dp horizontal padding. That
        // lets the map Box below span the full card width and reach its bottom edge.
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .background(color = white, shape = RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Row(
                modifier = modifier.padding(start = 15.dp, bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_clock_fill),
                    contentDescription = "Collection time",
                    modifier = modifier.size(width = 12.dp, height = 17.dp),
                    tint = red
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 12.dp),
                    text = "Collection Time",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont
                )
            }
            // Uses the same delivery_date and delivery_time fields as the delivery branch for the
            // collection slot.
            CommonTextViewSize14(
                modifier = modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
                text = "${orderDetail.value.delivery_date.toNonNullString()} ${orderDetail.value.delivery_time.toNonNullString()}",
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont
            )
            Row(modifier = modifier.padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_filled),
                    contentDescription = "Collection Address",
                    modifier = modifier.size(width = 12.dp, height = 17.dp),
                    tint = red
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 12.dp),
                    text = "Collection Address",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont
                )
            }
            // The address comes from the first cart entry's restaurant. A null cart_view, an empty
            // list or a missing restaurant all pass through toNonNullString.
            CommonTextViewSize14(
                modifier = modifier.padding(start = 15.dp, top = 19.dp, end = 15.dp),
                text = orderDetail.value.cart_view?.firstOrNull()?.restaurant?.street_address.toNonNullString(),
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont
            )
            // 显示地图位置
            Box(
                modifier = modifier
                    .padding(top = 18.dp)
                    .height(180.dp)
                    .fillMaxWidth()
            ) {
                // The initializer runs only when the state is first created, so later changes to
                // orderDetail do not move the camera by themselves. The start position is the
                // position of the object that TrackOrderCameraPositionState(orderDetail)()
                // returns.
                val cameraPositionState = rememberCameraPositionState {
                    position = TrackOrderCameraPositionState(orderDetail)().position
                }
                // Only the bottom corners are clipped at 10dp, matching the rounded bottom of the
                // white card the map sits flush against. The compass and zoom controls are off,
                // and the style comes from the caller's mapStyleOptions.
                GoogleMap(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(mapStyleOptions = mapStyleOptions),
                    uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false)
                ) {
                    // The markers come from a helper built with the orderDetail state and invoked
                    // inside the map's content scope.
                    TrackOrderMarkerContent(orderDetail = orderDetail)()
                }
            }
        }
    }
    // delivery instructions or order note
    if (orderDetail.value.order_description.toNonNullString() != "") {
        // The same order_description field is labelled by order type: delivery orders call it
        // instructions, and every other type, including null, calls it a note.
        val title = if (orderDetail.value.order_type.equals("delivery", true)) "Delivery Instructions" else "Order Note"
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp)
                .background(color = white, shape = RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CommonTextViewSize16(
                    modifier = modifier,
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
            }
            CommonTextViewSize14(
                modifier = modifier.padding(top = 19.dp),
                text = orderDetail.value.order_description.toNonNullString(),
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
                textAlign = TextAlign.Start
            )
        }
    }

    // progress steps
    if (currentStatus.intValue != 6) {
        // Unlike the cards above, this column has no fillMaxWidth, so its white background is only
        // as wide as its widest timeline row.
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp)
                .background(color = white, shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 15.dp, vertical = 25.dp)
        ) {
            // Each entry becomes one TimelineItem with its text, the current status code, its
            // index and a last-row flag. For example, with four entries only index 3 gets true.
            // Because timeLineIndicatorList is a snapshot list read here, adding or removing
            // entries recomposes this block.
            timeLineIndicatorList.forEachIndexed { index, description ->
                TimelineItem(
                    description,
                    currentStatus.intValue,
                    index,
                    index == timeLineIndicatorList.size - 1
                )
            }
        }
    }

    // nav button
    OutlinedButton(
        onClick = NavigateToOrderHelpChat(navController, orderDetail),
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 40.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        border = BorderStroke(1.dp, colorResource(id = R.color.primary_color)),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp)
    ) {
        // The helper's result is invoked with this, the button's RowScope, so the content is laid
        // out as a row inside the button. The onClick above is the function that
        // NavigateToOrderHelpChat returns, built again on each recomposition from the current
        // navController and orderDetail state.
        TrackOrderScreenHelpButtonContent(modifier = modifier)(this)
    }
}
