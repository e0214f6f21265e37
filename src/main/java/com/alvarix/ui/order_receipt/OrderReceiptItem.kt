/*
 * Renders one order receipt inside a lazy list item as a stack of cards. The first card holds the
 * restaurant logo, name and total, the order number, the item count and date, and an expandable
 * list of the ordered items. After it comes either a delivery-address card or a collection-address
 * card with a map, then an order summary card. Every section reads the shared orderDetail state,
 * so assigning a new value to it recomposes all of them. isShowCartItem is both read and written
 * here, while showReviewScreen is only passed on to OrderReceiptCardContent.
 */
package com.alvarix.ui.order_receipt

import com.alvarix.ui.app_navigation.NavigationItem
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * Emits several sibling cards into the enclosing lazy item rather than one wrapper. The caller's
 * modifier is reused as the base of almost every child, so anything it carries is applied to each
 * element separately.
 */
@Composable
fun LazyItemScope.OrderReceiptItem(modifier: Modifier, painter: Painter, navController: NavController, orderDetail: MutableState<OrderDetail>, currency: String, isShowCartItem: MutableState<Boolean>, showReviewScreen: MutableState<Boolean>) {
    // The first padding sits outside the white rounded background and acts as a margin. The second
    // padding sits inside it and insets the content.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .background(white, RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // restaurant logo
        Card(
            modifier = modifier
                .size(68.dp)
                .align(Alignment.CenterHorizontally),
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
        ) {
            // Crop scales the painter to cover the whole 68dp circle and trims whatever overflows,
            // so non-square logos still fill the badge.
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = modifier.fillMaxSize()
            )
        }
        // restaurant name and total amount
        Row(
            modifier = modifier.padding(top = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name comes from the restaurant of the first cart entry. weight(1f) lets the name
            // take the remaining width and wrap up to five lines, which keeps the total pinned to
            // the right edge.
            CommonTextViewSize16(
                text = toNonNullString(orderDetail.value.cart_view?.get(0)?.restaurant?.restaurant_name),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont,
                maxLines = 5,
                modifier = modifier
                    .weight(1f)
                    .debounceClickable(800L) {
                        // The restaurant is looked up again when the tap happens, so navigation
                        // uses whatever orderDetail holds at that moment.
                        val restaurant = orderDetail.value.cart_view?.get(0)?.restaurant
                        // The route is the restaurant-menu route with the id appended after a
                        // slash; for example, id 42 gives the route followed by "/42".
                        navController.navigate("${NavigationItem.RESTAURANT_MENU.route}/${restaurant?.id}")
                    }
            )
            // total amount
            CommonTextViewSize16(
                text = "$currency${(orderDetail.value.order_grand_total + orderDetail.value.charity_amount).format()}",
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont
            )
        }
        // track order icon
        Row(
            modifier = modifier.padding(top = 27.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_track_order),
                contentDescription = "Order No",
                modifier = modifier.size(24.dp),
                tint = red,
            )
            // order number
            CommonTextViewSize16(
                text = "Order No. ${orderDetail.value.id}",
                modifier = modifier.padding(start = 12.dp),
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont,
            )
        }
        // Lays out one row as item count, dot, date and the view/hide pill. The date takes the
        // leftover width, so the pill stays at the end.
        Row(
            modifier = modifier
                .padding(top = 27.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // items count
            var itemCount = 0
            // Adds up quantities rather than counting cart lines: lines with quantities 2 and 3
            // give "5 items". A null cart_view leaves the count at 0.
            orderDetail.value.cart_view?.forEach { cart ->
                itemCount += cart.quantity
            }
            // The count is recalculated from orderDetail on every recomposition, so it follows
            // changes to the cart.
            CommonTextViewSize14(
                text = "$itemCount items",
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500),
            )
            // separator dot
            Box(
                modifier = modifier
                    .padding(start = 6.dp)
                    .size(4.dp)
                    .background(
                        colorResource(id = R.color.grey_8F8F8A),
                        CircleShape
                    )
            )
            // order date
            CommonTextViewSize14(
                text = toNonNullString(formatTimestampZulu(orderDetail.value.created, "dd MMM yyyy '|' hh:mm a")),
                modifier = modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500),
                maxLines = 5
            )
            // show cart item
            val createTxt = if(isShowCartItem.value) "Hide" else "View Order"
            // The label reflects the current value of isShowCartItem: it reads "Hide" while the
            // items are visible and "View Order" otherwise.
            CommonTextViewSize14(
                text = createTxt,
                modifier = modifier
                    .border(1.dp, mateBlack, RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(20.dp))
                    .clickable {
                        // Flipping the shared state both swaps the label above and drives the
                        // AnimatedVisibility below. Any other holder of this state sees the change
                        // too.
                        isShowCartItem.value = !isShowCartItem.value
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont
            )
        }
        // order items
        androidx.compose.animation.AnimatedVisibility(
            visible = isShowCartItem.value,
            enter = expandVertically(expandFrom = Alignment.Top) { 0 },
            exit = shrinkVertically(animationSpec = tween()) { 0 },
            content = {
                OrderItem(
                    modifier,
                    orderDetail,
                    currency
                )
            }
        )
    }
    // delivery address
    if(toNonNullString(orderDetail.value.order_type).equals("delivery", true)){
        // Any order_type matching "delivery" regardless of case, such as "Delivery", takes this
        // branch. Every other value falls through to the collection card with its map.
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .background(white, RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 16.dp)
        ) {
            // Unlike the collection card's header row, this row starts from a fresh Modifier, so
            // the caller's modifier is not applied to it.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_filled),
                    contentDescription = "Delivery Address",
                    modifier = modifier.size(width = 12.dp, height = 17.dp),
                    tint = red
                )
                CommonTextViewSize16(
                    text = "Delivery Address",
                    fontSize = 18.sp,
                    fontFamily = GilroySemiFont,
                    fontWeight = FontWeight(500),
                    modifier = modifier.padding(start = 12.dp),
                )
            }
            // A delivery order shows the address stored on the order itself, not the restaurant's
            // address.
            CommonTextViewSize14(
                text = toNonNullString(orderDetail.value.address),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500),
                modifier = modifier.padding(top = 19.dp)
            )
        }
    }else{
        // collection address
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .background(white, RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // The horizontal padding is applied to the row and text only, because the column has
            // no side padding; this lets the map below run edge to edge.
            Row(
                modifier = modifier.padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_filled),
                    contentDescription = "Collection Address",
                    modifier = modifier.size(width = 12.dp, height = 17.dp),
                    tint = red
                )
                CommonTextViewSize16(
                    text = "Collection Address",
                    fontSize = 18.sp,
                    fontFamily = GilroySemiFont,
                    fontWeight = FontWeight(500),
                    modifier = modifier.padding(start = 12.dp),
                )
            }
            // A collection order shows the street address of the first cart entry's restaurant.
            CommonTextViewSize14(
                text = toNonNullString(orderDetail.value.cart_view?.get(0)?.restaurant?.street_address),
                color = colorResource(id = R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont,
                fontWeight = FontWeight(500),
                modifier = modifier.padding(start = 15.dp, top = 19.dp, end = 15.dp)
            )
            // restaurant location map
            Box(
                modifier = modifier
                    .padding(top = 18.dp)
                    .height(180.dp)
                    .fillMaxWidth()
            ) {
                // This initializer runs only when the state is first remembered. It sets the
                // starting camera at zoom 15. A null restaurant or coordinate becomes the string
                // "null", which does not parse, so the fallback 0.0 is used.
                val cameraPositionState = rememberCameraPositionState {
                    val restaurant = orderDetail.value.cart_view?.get(0)?.restaurant
                    position = CameraPosition.fromLatLngZoom(
                        LatLng(
                            restaurant?.sourcelatitude.toString().toDoubleOrNull() ?: 0.0,
                            restaurant?.sourcelongitude.toString().toDoubleOrNull() ?: 0.0
                        ),
                        15f
                    )
                }
                // Read on each recomposition so the effect keys below see the current coordinates.
                val mapRestaurant = orderDetail.value.cart_view?.get(0)?.restaurant
                // Keyed on latitude and longitude, so the effect re-runs and moves the camera only
                // when either coordinate changes. This covers the case the remembered initializer
                // cannot, because that initializer never runs again.
                LaunchedEffect(mapRestaurant?.sourcelatitude, mapRestaurant?.sourcelongitude) {
                    cameraPositionState.position = CameraPosition.fromLatLngZoom(
                        LatLng(
                            mapRestaurant?.sourcelatitude.toString().toDoubleOrNull() ?: 0.0,
                            mapRestaurant?.sourcelongitude.toString().toDoubleOrNull() ?: 0.0
                        ),
                        15f
                    )
                }
                // The compass and zoom buttons are turned off. Only the bottom corners are rounded
                // by 10dp, matching the card's lower corners, because the map sits directly under
                // the address text.
                GoogleMap(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)),
                    cameraPositionState = cameraPositionState,
                    uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false)
                ) {
                    // The marker position is read again on each recomposition of the map
                    // content, so it follows the current orderDetail value, as the camera does
                    // through the effect above.
                    val restaurant = orderDetail.value.cart_view?.get(0)?.restaurant
                    Marker(
                        state = MarkerState(
                            position = LatLng(
                                restaurant?.sourcelatitude.toString().toDoubleOrNull() ?: 0.0,
                                restaurant?.sourcelongitude.toString().toDoubleOrNull() ?: 0.0
                            )
                        )
                    )
                }
            }
        }
    }
    // order summary
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .background(offWhite, RectangleShape),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Receives the same shared orderDetail and currency, plus showReviewScreen, which this
        // composable never reads itself.
        OrderReceiptCardContent(
            modifier,
            currency,
            orderDetail,
            showReviewScreen
        )
    }
}

/** The ordered items: quantity, name and add-ons, and the line total. */
@Composable
fun OrderItem(modifier: Modifier, orderDetail: MutableState<OrderDetail>, currency: String) {
    Column(modifier = modifier.fillMaxWidth().padding(top = 12.dp)) {
        // One row per cart line, in cart order. A null cart_view renders an empty column.
        orderDetail.value.cart_view?.forEach { item ->
            Row(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // Builds the text from quantity, name and optional add-ons: quantity 2, name
                // "Burger" and add-ons "Cheese" give "2 x Burger (Cheese)". Null or empty add-ons
                // drop the bracket part, and a null name becomes an empty string.
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = "${item.quantity} x ${item.menu_name.orEmpty()}" +
                            if (item.subaddons_name.isNullOrEmpty()) "" else " (${item.subaddons_name})"
                )
                // The line total is shown without width weight, so it keeps its natural width at
                // the end of the row while the description wraps.
                CommonTextViewSize14(text = "$currency${item.total_price.format()}")
            }
        }
    }
}
