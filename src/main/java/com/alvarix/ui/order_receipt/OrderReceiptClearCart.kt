/*
 * Suspend function that empties the cart table through the cart DAO. It does nothing if
 * appdataBase() returns null.
 */
package com.alvarix.ui.order_receipt

import com.alvarix.base.MyApp

internal suspend fun orderReceiptClearCart(): Unit {
    val cartDao = MyApp.appdataBase()?.cartDao()
    cartDao?.nukeTable()
    return
}
