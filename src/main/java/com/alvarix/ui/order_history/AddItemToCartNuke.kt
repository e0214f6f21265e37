/*
 * Empties the cart table; a null database throws NullPointerException.
 */
package com.alvarix.ui.order_history

import com.alvarix.local.database.AppDatabase

suspend fun addItemToCartNuke(
    database: AppDatabase?,
) {
    database!!.cartDao().nukeTable()
}
