/*
 * Writes the cart summary's item count into updateCartCount, throwing if the database, DAO,
 * summary or count is null.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableIntState
import com.alvarix.base.MyApp

fun refreshCartCount(updateCartCount: MutableIntState) {
    val cartCount = MyApp.appdataBase()?.cartDao()?.getCartSummary()?.items
    updateCartCount.intValue = cartCount!!
}
