/*
 * Holds one dine-in cart line as a plain value: menu item, size, add-on, prices, quantity, total,
 * instruction and whether it was sent to the kitchen.
 */
package com.alrovik.data.model

/**
 * Every property has a default, so a no-argument constructor exists; equality and hashing use all
 * these mutable fields, so editing an instance inside a hash-based collection breaks its lookup.
 */
data class DineInCartItem(
    var dineInCartItemId: Int = 0,
    var id: Int = 0,
    var menu_id: Int = 0,
    var res_id: Int = 0,
    var menu_name: String? = null,
    var menu_type: String? = null,
    var menu_size: String? = null,
    var Menu_price: Float = 0F,
    var Addon_name: String? = null,
    var Addon_price: Float = 0F,
    var quantity: Int = 0,
    var Total: Float = 0F,
    var instruction: String? = null,
    var mainAddons: String? = null,
    var updater_id: String? = null,
    var sent_to_kitchen: Boolean = false,
    var instruction_price: Float = 0F,
    var ingredients_price: Float = 0F,
    var order_id: String? = null,
    var order_spilt_id: String? = null,
    var preparation_location_id: String? = null,
    var created_order_id: String? = null
)
