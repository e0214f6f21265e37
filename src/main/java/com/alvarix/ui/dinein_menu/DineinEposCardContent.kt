/*
 * Draws a menu item's image from its image_url in a 110 dp box, cropped to fill it, with a
 * placeholder drawable shown while loading. The image's modifier passes fadingEdge a vertical
 * gradient.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.DineInMenus
import com.alvarix.utils.fadingEdge
import androidx.compose.ui.res.painterResource

class DineinEposCardContent(
    private val modifier: Modifier,
    private val itemViewState: DineInMenus,
) {
    @Composable
    operator fun invoke() {
        val menus = itemViewState
        // r is a fresh modifier, so the caller's modifier applies only to the Box.
        val r = Modifier
        Box(
            modifier = modifier.height(110.dp),
        ) {
            AsyncImage(
                model = menus.image_url,
                contentDescription = "",
                modifier = r
                    .fillMaxSize()
                    .fadingEdge(
                        Brush.verticalGradient(
                            colorStops = arrayOf(
                                0.8f to Color.Black,
                                1f to Color.Transparent,
                            ),
                        ),
                    ),
                placeholder = painterResource(id = R.drawable.menu_item_placeholder),
                error = painterResource(id = R.drawable.menu_item_placeholder),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
