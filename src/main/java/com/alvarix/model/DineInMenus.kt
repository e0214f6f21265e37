/*
 * Menu item record with category, names, price, image, dine-in and add-on flags, and quantity;
 * every field has a default.
 */
package com.alvarix.model

data class DineInMenus(
    val id: Int = 0,
    val category_id: String? = null,
    val name: String? = null,
    val short_name: String? = null,
    val description: String? = null,
    val price: Float = 0f,
    val image_url: String? = null,
    val is_dinein: Boolean = false,
    val auto_addon: Boolean = false,
    val auto_modify: Boolean = false,
    val quantity: Int = 0,
    val category_name: String? = null
)
