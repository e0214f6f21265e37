/*
 * Badge text that shows the cart count in mateBlack, drawn only when the count is above zero, so a
 * count of zero leaves the badge empty.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.alvarix.ui.theme.mateBlack

class DineinCartBadgeContent(
    private val cartCount: Int,
) {
    @Composable
    operator fun RowScope.invoke() {
        if (cartCount > 0) {
            Text(
                text = "$cartCount", color = mateBlack
            )
        }
    }
}
