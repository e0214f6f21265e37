/*
 * Writes a checkout item count and total into shared Compose state for observing UI.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

internal suspend fun updateCheckoutTotals(
    count: Int,
    total: Float,
    cartCount: MutableState<Int>,
    cartTotal: MutableState<Float>
) {
    // Values are stored exactly as passed, with no range check or rounding.
    cartCount.value = count
    cartTotal.value = total
}
