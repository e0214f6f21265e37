/*
 * Reads the cart summary from the cart DAO and returns null when appDatabase is null.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartSummary

suspend fun loadCartSummary(appDatabase: AppDatabase?): CartSummary? {
    return appDatabase?.cartDao()?.getCartSummary()
}
