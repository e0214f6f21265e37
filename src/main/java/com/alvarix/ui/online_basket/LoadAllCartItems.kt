/*
 * Loads every cart row from the DAO into the shared list holder.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import kotlin.jvm.internal.Ref

class LoadAllCartItems(
    private val cartItems: Ref.ObjectRef<ArrayList<CartItem>>,
    private val appDatabase: AppDatabase?
) {
    suspend operator fun invoke() {
        // Callers read the result from cartItems.element; nothing is returned.
        cartItems.element = appDatabase?.cartDao()?.getAll() as ArrayList<CartItem>
    }
}
