/*
 * Draws the cart count badge. It reads the shared count state on each composition, so the badge
 * shows the number while it is positive and stays empty otherwise.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white

internal class CartBadgeBox(
    private val cartCount: MutableIntState,
) {

    @Composable
    operator fun invoke(badgeBoxScope: BoxScope) {
        // A count of zero or less gives Color.Unspecified, so the badge is only painted white
        // while items are in the cart.
        val bageColor = if (cartCount.intValue > 0) {
            white
        } else {
            Color.Unspecified
        }
        Badge(
            containerColor = bageColor,
            modifier = Modifier.padding(top = 4.dp, end = 4.dp),
        ) {
            // This is the same test as the color, so a count of 3 shows "3" in mateBlack on white,
            // while zero draws an empty badge.
            if (cartCount.intValue > 0) {
                Text(text = cartCount.intValue.toString(), color = mateBlack)
            }
        }
    }
}
