/*
 * Models a customer's favourite-restaurant entry with a compact restaurant summary nested inside
 * it, shaped for Gson to fill from JSON. Gson matches the snake_case property names to JSON keys
 * as written, so renaming a property changes which key it reads unless a SerializedName is added.
 */
package com.alvarix.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving absent keys at 0, false or null. As a data class, equality also compares the nested
 * restaurant.
 */
data class FavouriteRestaurant(
    var order_count: Int = 0,
    var logo_path: String? = null,
    var finalReview: Float = 0.0f,
    var customer_id: String? = null,
    var restaurant_id: String? = null,
    var is_favourite: Boolean = false,
    var created: String? = null,
    var id: Int = 0,
    var restaurant: RestaurantMiniDetails? = null
) {
    /**
     * Several number-like values, such as minimum_order and delivery_charge, are held as strings
     * that callers must parse; the JSON key "new" is read into is_new.
     */
    data class RestaurantMiniDetails(
        var id: Int = 0,
        var distance: String? = null,
        var restaurant_name: String? = null,
        var user_id: Int = 0,
        var sourcelatitude: String? = null,
        var sourcelongitude: String? = null,
        var free_delivery: Float = 0f,
        var minimum_order: String? = null,
        var close: String? = null,
        var logo_name: String? = null,
        var currency: String? = null,
        var contact_name: String? = null,
        var contact_phone: String? = null,
        var contact_email: String? = null,
        var contact_address: String? = null,
        var street_address: String? = null,
        var country_id: Int = 0,
        var timezone: String? = null,
        var currency_code: String? = null,
        var state_id: Int = 0,
        var city_id: String? = null,
        var zipcode: String? = null,
        var username: String? = null,
        var deliveryCharge: Int = 0,
        var image_url: String? = null,
        var servicecharge_delivery: String? = null,
        var servicecharge_picked: String? = null,
        var food_rating: String? = null,
        @SerializedName("new") var is_new: String? = null,
        var is_featured:String?=null,
        var alcahol_available:String?=null,
        var alcahol_not_available:String?=null,
        var bring_your_alcahol:String?=null,
        var soft_drink:String?=null,
        var checkout_message:String?=null,
        var driver_tip:Boolean =  false,

        var payment_plan: Int = 0,
        var smart_mps_id: Int = 0,
        var RTC: String? = null,
        var delivery_charge: String? = null
    )
}
