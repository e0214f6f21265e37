/*
 * Inserts a cart item, then reports dismissal to the dialog callback.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun insertCartItemAndDismiss(
    cartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit
) {
    MyApp.appdataBase()?.cartDao()!!.insertAll(cartItem)
    // The callback runs on the main thread only after the insert returns.
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
    }
}
