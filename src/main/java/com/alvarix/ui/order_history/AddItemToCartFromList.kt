/*
 * Replaces the whole cart with the given fetched items. The cart table is emptied first, then each
 * item with a positive total is copied field by field into a CartItem, inserted, and its
 * restaurant saved in preferences.
 */
package com.alvarix.ui.order_history

import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.FetchCartItems

suspend fun addItemToCartFromList(
    database: AppDatabase?,
    listOfItems: List<FetchCartItems>,
) {
    // Clearing first means the cart ends up holding only this list, and an empty list just leaves
    // the cart empty.
    database?.cartDao()?.nukeTable()
    listOfItems.forEach { items ->
        // Only items with a parsable, positive total are put back into the cart
        val totalPrice = items.total_price?.toFloatOrNull()
        if (totalPrice != null) {
            if (items.total_price!!.toFloat() > 0) {
                val cart = CartItem()
                cart.menu_id = items.menu_id
                cart.Addon_name = items.subaddons_name
                cart.menu_name = items.menu_name
                cart.res_id = items.restaurant_id
                cart.Menu_price = items.menu_price
                cart.quantity = items.quantity
                cart.Total = items.total_price!!.toFloat()
                cart.image_url = items.menu_image
                cart.product_day = items.menu?.product_day
                cart.product_order_type = items.menu?.product_order_type
                database?.cartDao()?.insertAll(cart)
                // Called once per inserted item. With a null database nothing is inserted, yet
                // this save still runs.
                MyApp.ourInstance.myPreferences.saveOrderRestaurant(items.restaurant)
            }
        }
    }
}
