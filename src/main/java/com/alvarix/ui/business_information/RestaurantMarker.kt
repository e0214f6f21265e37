/*
 * Places a map marker with a vector pin icon at the restaurant's source coordinates and hands
 * clicks to markerClickNotConsumed, so tapping it keeps the map's default response.
 */
package com.alvarix.ui.business_information

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.bitmapDescriptorFromVector
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

class RestaurantMarker(private val restaurant: Restaurant) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // The icon is built from the vector drawable on each composition and needs the current
        // Context for that.
        val icon = bitmapDescriptorFromVector(context, R.drawable.ic_location_pin)

        // A null coordinate, or one that is not a number, becomes 0.0.
        val location =
            LatLng(
                restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0,
                restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0
            )
        // A new MarkerState is created on each composition, so the marker's position always
        // reflects the restaurant's current coordinates.
        Marker(
            state = MarkerState(position = location),
            icon = icon,
            onClick = markerClickNotConsumed
        )
    }
}
