/*
 * Draws a single map marker with the location pin vector drawable as its icon. It is placed at the
 * restaurant coordinates of the order's first cart entry. Those coordinates are read with the same
 * fallbacks the camera state uses, so the marker sits at the initial camera centre.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.bitmapDescriptorFromVector

internal class TrackOrderMarkerContent(
    private val orderDetail: MutableState<OrderDetail>,
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val personMarker =
            bitmapDescriptorFromVector(
                context,
                R.drawable.ic_location_pin,
            )
        // A missing cart, restaurant or coordinate, or text that is not a number, gives 0.0. If
        // both coordinates fall back, the marker sits at 0.0, 0.0.
        val lat = orderDetail.value.cart_view?.firstOrNull()?.restaurant?.sourcelatitude?.toDoubleOrNull()
            ?: 0.0
        val lng = orderDetail.value.cart_view?.firstOrNull()?.restaurant?.sourcelongitude?.toDoubleOrNull()
            ?: 0.0
        Marker(
            state = MarkerState(position = LatLng(lat, lng)),
            icon = personMarker,
        )
    }
}
