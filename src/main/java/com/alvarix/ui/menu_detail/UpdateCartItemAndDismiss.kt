/*
 * Saves changes to an existing cart item, then signals dismissal with true.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateCartItemAndDismiss(
    dbCartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit
) {
    MyApp.appdataBase()?.cartDao()!!.update(dbCartItem)
    // Invokes the callback on the main dispatcher after the update finishes.
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
    }
}
