package com.alvarix.ui.menu

import androidx.compose.runtime.DoubleState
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
    cartTotal: DoubleState
) {
    // When appDatabase is null the delete is skipped, but the checkout update below still runs.
    appDatabase?.cartDao()?.delete(item)
    // This runs after the delete so the checkout update sees the cart without this item.
    updateCheckout(
        scope,
        appDatabase,
        myPreferences,
        cartCount,
        cartTotal
    )
}
