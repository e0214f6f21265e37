/*
 * Draws the map zoom drawable with 8dp padding and no click handling. Because it is declared on
 * ColumnScope, it can only be called inside a Column.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

@Composable
fun ColumnScope.ExploreMapZoomIcon() {
    Image(
        modifier = Modifier.padding(8.dp),
        painter = painterResource(id = R.drawable.ic_map_zoom),
        contentDescription = "map Button",
    )
}
