/*
 * Writes the new count into shared state, so composables that read it recompose.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableIntState

internal suspend fun updateCartCount(cartCount: MutableIntState, count: Int) {
    cartCount.intValue = count
}
