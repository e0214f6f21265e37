/*
 * Supplies a map camera state centred on a restaurant's stored coordinates; as a Function0 it can
 * be passed wherever a no-argument CameraPositionState factory is expected.
 */
package com.alvarix.ui.business_information

import com.alvarix.model.Restaurant
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateInitializer(
  private val restaurant: Restaurant
) : Function0<CameraPositionState> {
  override fun invoke(): CameraPositionState {
    val cameraPositionState = CameraPositionState()
    // Missing or unparsable coordinates fall back to 0.0
    val latitude: Double = restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0
    val longitude: Double = restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0
    var defaultLoc: LatLng = LatLng(latitude, longitude)
    // CameraPosition takes target, zoom, tilt and bearing, so latitude "51.5" with a null
    // longitude gives a camera at (51.5, 0.0), zoom 10, flat and facing north.
    cameraPositionState.position = CameraPosition(defaultLoc, 10.0f, 0.0f, 0.0f)
    return cameraPositionState
  }
}
