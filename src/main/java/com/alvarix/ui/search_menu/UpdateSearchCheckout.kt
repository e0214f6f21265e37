/*
 * Stores the item count and total in two Compose state holders, so their readers recompose.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableFloatState

private fun updateSearchCheckout(
    cartCount: androidx.compose.runtime.MutableIntState,
    cartTotal: MutableFloatState,
    count: Int,
    total: Float,
) {
    cartCount.intValue = count
    cartTotal.floatValue = total
}
