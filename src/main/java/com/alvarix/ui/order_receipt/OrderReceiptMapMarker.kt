/*
 * Places one map marker, using the filled location vector as its icon, at the source coordinates
 * of the first cart entry's restaurant. It reads orderDetail directly, so its position follows the
 * current order value.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.bitmapDescriptorFromVector
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
internal fun OrderReceiptMapMarker(orderDetail: MutableState<OrderDetail>): Unit {
    val context = LocalContext.current
    val bitmapDescriptor = bitmapDescriptorFromVector(context, R.drawable.ic_location_filled)
    val sourceLatLng = LatLng(
        orderDetail.value.cart_view?.get(0)?.restaurant?.sourcelatitude?.toDoubleOrNull() ?: 0.0,
        orderDetail.value.cart_view?.get(0)?.restaurant?.sourcelongitude?.toDoubleOrNull() ?: 0.0
    )
    val markerState = MarkerState(sourceLatLng)
    Marker(state = markerState, icon = bitmapDescriptor)
    return
}
