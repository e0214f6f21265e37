/*
 * Updates a cart item, then passes true to the dismiss callback.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateCartItemAndDismissAgain(
    dbCartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit
) {
    // The !! throws if the database or DAO is null, so the callback is skipped.
    MyApp.appdataBase()?.cartDao()!!.update(dbCartItem)
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
    }
}
