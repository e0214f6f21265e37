package com.alvarix.ui.home

import androidx.compose.runtime.MutableIntState
import com.alvarix.base.MyApp

suspend fun refreshCartCount(cartCount: MutableIntState) {
    // Empties the cart table first, so the count stored is read after the clear.
    MyApp.appdataBase()?.cartDao()?.nukeTable()
    val dbCount = loadCartCount()
    cartCount.intValue = dbCount
}
