/*
 * Creates a new map camera state centred at zoom 15 on the restaurant of the order's first cart
 * entry. Each call reads orderDetail at that moment and returns a separate CameraPositionState, so
 * later changes to the order do not move a camera that was already returned.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.alvarix.model.OrderDetail

class TrackOrderCameraPositionState(
    private val orderDetail: MutableState<OrderDetail>,
) : Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        val cameraPositionState = CameraPositionState()
        // A non-numeric value or a null chain yields 0.0.
        val lat = orderDetail.value.cart_view?.firstOrNull()?.restaurant?.sourcelatitude?.toDoubleOrNull()
            ?: 0.0
        // Longitude falls back to 0.0 separately from latitude, so one parsed coordinate can be
        // paired with 0.0 for the other.
        val lng = orderDetail.value.cart_view?.firstOrNull()?.restaurant?.sourcelongitude?.toDoubleOrNull()
            ?: 0.0
        // If neither coordinate parses, the camera centres on 0.0, 0.0.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(LatLng(lat, lng), 15f)
        return cameraPositionState
    }
}
