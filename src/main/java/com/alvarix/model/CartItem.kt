/*
 * Mutable record of one cart line. Because every field has a default, it can be built with no
 * arguments, and Total is stored as given rather than computed from price and quantity.
 */
package com.alvarix.model

data class CartItem(
    var cartItemId: Int = 0,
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
    var image_url: String? =null,
    var product_order_type: String? =null,
    var product_day: String? =null,

    )
