/*
 * Holds one restaurant listing. All fields have defaults, and ratting, location, discount and
 * isFavourite can be changed in place.
 */
package com.alvarix.model

data class RestaurantModel(
    val id:Int=0,
    val restaurantName: String = "",
    var ratting: String = "",
    var location: String = "",
    val menu: String = "",
    val deliveryTime: String = "",
    val distance: String = "",
    var discount: String = "",
    var isFavourite: Boolean = false
)
