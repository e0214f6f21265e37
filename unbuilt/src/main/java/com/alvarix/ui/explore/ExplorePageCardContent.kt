/*
 * Draws a 250 dp map area: a full-width styled map with compass and zoom controls off and
 * restaurant markers inside it. A small white rounded card acts as a button in the top-end corner.
 * The map and MapButtonClick share one camera state, so the button acts on the camera the map is
 * showing. Both the filtered list and the full snapshot list are passed to ExplorePageMarkers.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Restaurant
import com.alvarix.ui.theme.white
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ExplorePageCardContent(
    private val modifier: Modifier,
    private val cameraPositionState: CameraPositionState,
    private val mapStyleOptions: MapStyleOptions,
    private val filterRestaurantList: List<Restaurant>,
    private val listOfRestaurants: SnapshotStateList<Restaurant>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The box fixes the height at 250 dp. The card is aligned top-end, inset 12 dp and 36 dp
        // square; RoundedCornerShape(20) is a percentage, which gives a corner radius of 7.2 dp.
        Box(modifier = Modifier.height(250.dp), Alignment.Center) {
            // The passed-in modifier is applied only to the map, not to the box or the card.
            GoogleMap(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .height(250.dp),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(mapStyleOptions = mapStyleOptions),
                uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false)
            ) {
                // Markers are composed inside the map's content lambda, so they are drawn on the
                // map.
                ExplorePageMarkers(filterRestaurantList, listOfRestaurants)
            }
            // Small clickable card drawn over the map
            Card(
                shape = RoundedCornerShape(20),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                colors = CardDefaults.cardColors(containerColor = white),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(36.dp)
                    .clickable(onClick = MapButtonClick(cameraPositionState))
            ) {
                MapButtonIcon()
            }
        }
    }
}
