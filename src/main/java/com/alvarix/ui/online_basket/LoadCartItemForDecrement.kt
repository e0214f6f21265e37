/*
 * Looks up the stored cart row whose id matches the selected item.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

class LoadCartItemForDecrement(
    private val appDatabase: AppDatabase?,
    private val selectedCartItem: CartItem
) {
    suspend operator fun invoke(): CartItem? {
        // A null return can mean no database was given.
        val query = appDatabase?.cartDao() ?: return null
        return query.getCartItem(selectedCartItem.cartItemId)
    }
}
