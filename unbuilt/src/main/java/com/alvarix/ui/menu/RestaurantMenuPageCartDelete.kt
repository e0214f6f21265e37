/*
 * Deletes one cart item from the local database, then hands the scope, the preferences and the
 * count and total holders to updateCheckout.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

fun restaurantMenuPageCartDelete(
    appDatabase: AppDatabase?,
    item: CartItem,
    scope: CoroutineScope,
    myPreferences: MyPreferences,
    cartCount: MutableIntState,
    cartTotal: MutableFloatState
) {
    // When appDatabase is null the delete and the checkout update below are both skipped.
    appDatabase?.cartDao()?.delete(item)
    // updateCheckout gets a non-null AppDatabase here, since the smart cast follows the null
    // check.
    if (appDatabase != null) updateCheckout(
        scope,
        appDatabase,
        myPreferences,
        cartCount,
        cartTotal
    )
}
