/*
 * Empties the cart table through the app database, doing nothing when it is null.
 */
package com.alvarix.ui.order_history

import com.alvarix.base.MyApp

suspend fun orderHistoryTabClearCart() {
    MyApp.appdataBase()?.cartDao()?.nukeTable()
}
