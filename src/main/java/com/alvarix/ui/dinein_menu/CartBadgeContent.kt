/*
 * Draws the cart badge text from the shared count, and draws nothing when the count is zero or
 * less. Because intValue is read inside the composable, the badge redraws when the count changes.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.alvarix.ui.theme.mateBlack

class CartBadgeContent(
    private val cartCount: MutableIntState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        if (cartCount.intValue > 0) {
            Text(
                text = "${cartCount.intValue}",
                color = mateBlack
            )
        }
    }
}
