package com.alvarix.ui.menu_detail

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the item, then closes the dialog on the main thread.
internal suspend fun insertCartItem(
    database: AppDatabase?,
    cartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit
) {
    // A null database throws NullPointerException here, before any dismiss callback runs.
    database?.cartDao()!!.insertAll(cartItem)
    withContext(Dispatchers.Main) {
        insertUpdateDataBaseDismiss(onDissmissMenuDialog)
    }
}
