/*
 * Moves the camera at once, without animation, to the position given by defaultCameraUpdate.
 */
package com.alvarix.ui.business_information

import com.google.maps.android.compose.CameraPositionState

class MoveCameraAction(private val cameraPositionState: CameraPositionState) {
    operator fun invoke() {
        cameraPositionState.move(defaultCameraUpdate())
    }
}
