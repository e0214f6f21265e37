/*
 * Shows the cart item count as mateBlack text in a row, and renders nothing when the count is zero
 * or negative.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alvarix.ui.theme.mateBlack

@Composable
private fun RowScope.SearchCartBadge(
    cartCount: androidx.compose.runtime.MutableIntState,
) {
    if (cartCount.intValue > 0) {
        Text(
            text = cartCount.intValue.toString(),
            color = mateBlack,
        )
    }
}
