/*
 * Clears the cart: deletes the saved order restaurant, then calls nukeTable on the cart DAO when
 * appDatabase is non-null.
 */
package com.alvarix.ui.dinein_menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.utils.MyPreferences

suspend fun clearCart(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase?
) {
    myPreferences.deleteOrderRestaurant()
    appDatabase?.cartDao()?.nukeTable()
}
