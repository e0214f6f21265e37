/*
 * Writes an updated cart item, then invokes the dismissal callback with true.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateCartItemAndDismissLast(
    dbCartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit
) {
    MyApp.appdataBase()?.cartDao()!!.update(dbCartItem)
    // Hops to the main dispatcher only once the update has returned.
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
    }
}
