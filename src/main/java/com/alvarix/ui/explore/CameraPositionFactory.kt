/*
 * Builds a new map camera state centred on the stored current postcode, at zoom 10 with no tilt
 * and no bearing. An instance serves as a zero-argument factory for that state.
 */
package com.alvarix.ui.explore

import com.alvarix.utils.MyPreferences
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.functions.Function0

class CameraPositionFactory(
    private val preferences: MyPreferences
) : Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        // Each call creates a new state, so a state returned earlier does not follow later
        // postcode changes.
        val cameraPositionState = CameraPositionState()
        // Falls back to 0.0 for any coordinate missing from the stored postcode
        cameraPositionState.position = CameraPosition(
            LatLng(
                preferences.getCurrentPostcode()?.latitude?.toDouble() ?: 0.0,
                preferences.getCurrentPostcode()?.longitude?.toDouble() ?: 0.0
            ),
            10f,
            0f,
            0f
        )
        return cameraPositionState
    }
}
