/*
 * Writes the given cart item back through the DAO's update call.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

class UpdateCartItem(
    private val appDatabase: AppDatabase?,
    private val cartItem: CartItem
) {
    suspend operator fun invoke(): Unit? {
        val query = appDatabase?.cartDao() ?: return null
        query.update(cartItem)
        // Unit, unlike null, signals the update ran.
        return Unit
    }
}
