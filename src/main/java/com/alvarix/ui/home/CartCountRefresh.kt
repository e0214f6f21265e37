/*
 * Loads the cart count and writes it into Compose state.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableIntState

suspend fun refreshCartCount(cartCount: MutableIntState) {
    val dbCount = loadCartCount()
    cartCount.intValue = dbCount
}
