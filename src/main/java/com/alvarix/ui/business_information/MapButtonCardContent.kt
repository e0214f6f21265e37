/*
 * Stores a composable lambda that draws the map zoom drawable as an image padded by 8 dp, and it
 * can only be invoked inside a ColumnScope.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

/**
 * As a lambda value, it can be passed directly where ColumnScope content is expected; its body
 * uses no ColumnScope member, so the image gets no weight or column alignment.
 */
val MapButtonCardContent: @Composable (ColumnScope.() -> Unit) = {
    Image(
        painter = painterResource(id = R.drawable.ic_map_zoom),
        contentDescription = "map Button",
        modifier = Modifier.padding(8.dp)
    )
}
