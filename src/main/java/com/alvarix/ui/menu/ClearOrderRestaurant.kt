/*
 * Clears the stored restaurant order preference, then empties the cart table when a database is
 * given.
 */
package com.alvarix.ui.menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.utils.MyPreferences

suspend fun clearOrderRestaurant(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase?
) {
    myPreferences.deleteOrderRestaurant()
    appDatabase?.cartDao()?.nukeTable()
}
