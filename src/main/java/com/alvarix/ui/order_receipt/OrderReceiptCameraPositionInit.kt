/*
 * Builds the starting map camera for the order receipt, centred on the restaurant of the first
 * cart entry. Each call reads the shared order state once, so it is a snapshot.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState
import com.alvarix.model.OrderDetail
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

// Initial map camera, centred on the restaurant of the order's first cart entry
class OrderReceiptCameraPositionInit(
    private val orderDetail: MutableState<OrderDetail>,
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        val mCamaraPositionState =
            CameraPositionState()
        // A missing cart, restaurant or unparsable text gives 0.0 for that axis alone, e.g.
        // latitude "12.5" with longitude "abc" gives (12.5, 0.0). Zoom is 15, with no tilt or
        // bearing.
        val cameraPosition =
            CameraPosition(
                LatLng(
                    orderDetail.value.cart_view?.firstOrNull()?.restaurant?.sourcelatitude?.toDoubleOrNull()
                        ?: 0.0,
                    orderDetail.value.cart_view?.firstOrNull()?.restaurant?.sourcelongitude?.toDoubleOrNull()
                        ?: 0.0,
                ),
                15f,
                0f,
                0f,
            )
        mCamaraPositionState.position = cameraPosition
        return mCamaraPositionState
    }
}
