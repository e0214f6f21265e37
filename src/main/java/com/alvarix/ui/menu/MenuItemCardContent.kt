/*
 * Draws a menu item's image as the top of a card column: a 110 dp box holding an image loaded
 * asynchronously from image_url, cropped to fill and faded at the bottom.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Menu
import com.alvarix.utils.fadingEdge

internal class MenuItemCardContent(
    private val modifier: Modifier,
    private val itemViewState: Menu
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Box(
            modifier = modifier.height(110.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Solid black up to 80 percent of the height, then a ramp to transparent, which for
            // the 110 dp box spans roughly the lowest 22 dp.
            val fadeBrush = Brush.verticalGradient(
                0.8f to Color.Black,
                1f to Color.Transparent
            )

            // The same placeholder drawable shows while loading and on failure; the passed
            // modifier is applied to both the box and the image.
            AsyncImage(
                model = itemViewState.image_url,
                contentDescription = "",
                modifier = modifier
                    .fillMaxSize()
                    .fadingEdge(fadeBrush),
                placeholder = painterResource(R.drawable.menu_item_placeholder),
                error = painterResource(R.drawable.menu_item_placeholder),
                contentScale = ContentScale.Crop
            )
        }
    }
}
