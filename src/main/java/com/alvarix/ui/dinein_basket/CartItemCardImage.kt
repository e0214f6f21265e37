/*
 * Draws a cart item's picture from its image URL inside a 90dp-high box, cropped to fill, with the
 * restaurant-menu drawable shown while loading and on failure.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.CartItem

@Composable
private fun CartItemCardImage(modifier: Modifier, item: CartItem) {
    Box(
        modifier = modifier
            .height(90.dp)
    ) {
        // The caller's modifier is applied to both the box and the image, so anything it sets
        // takes effect on each, and the image also gets a fixed 90dp size.
        AsyncImage(
            model = item.image_url,
            contentDescription = "",
            modifier = modifier
                .size(90.dp)
                .height(90.dp),
            placeholder = painterResource(id = R.drawable.img_restaurant_menu),
            error = painterResource(id = R.drawable.img_restaurant_menu),
            contentScale = ContentScale.Crop
        )
    }
}
