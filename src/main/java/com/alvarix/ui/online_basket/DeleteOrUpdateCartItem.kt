/*
 * Deletes or updates one cart row through the cart DAO, reading the shared flag only when invoked.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import kotlin.jvm.internal.Ref

class DeleteOrUpdateCartItem(
    private val appDatabase: AppDatabase?,
    private val deleteOrUpdate: Ref.IntRef,
    private val cartItem: CartItem
) {
    suspend operator fun invoke(): Unit? {
        val query = appDatabase?.cartDao() ?: return null
        // Exactly 1 deletes; any other value, e.g. 0 or 2, updates.
        if (deleteOrUpdate.element == 1) {
            query.delete(cartItem)
        } else {
            query.update(cartItem)
        }
        return Unit
    }
}
