/*
 * Suspends to read the cart summary's item count from MyApp's database; any null along the chain
 * throws.
 */
package com.alvarix.ui.home

import com.alvarix.base.MyApp

suspend fun loadCartCount(): Int {
    val db = MyApp.appdataBase()
    return db?.cartDao()?.getCartSummary()?.items!!
}
