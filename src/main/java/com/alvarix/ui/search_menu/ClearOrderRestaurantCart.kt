/*
 * Clears the saved order restaurant, then empties the cart table, but only when a database
 * instance exists.
 */
package com.alvarix.ui.search_menu

import com.alvarix.base.MyApp
import com.alvarix.utils.MyPreferences

suspend fun clearOrderRestaurantCart(preferences: MyPreferences) {
    preferences.deleteOrderRestaurant()
    MyApp.appDatabase?.cartDao()?.nukeTable()
}
