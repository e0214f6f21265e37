/*
 * Carries the data for the home page, such as restaurants, cuisines, banners, promotions and
 * counts, along with a success flag and message.
 */
package com.alvarix.model

data class HomePageModel(
    var restaurants: List<Restaurant>? = null,
    var cuisines: List<Cuisine>? = null,
    var dietaries: List<Cuisine>? = null,
    var banner_lists: ArrayList<Banner>? = null,
    var currentDay: String? = null,
    var pickupCount: Int = 0,
    var deliveryCount: Int = 0,
    var siteSettings: SiteSettings? = null,
    var firstUser: String? = null,
    var banner_path: String? = null,
    val favoriteRestaurants: ArrayList<Int>,
    var promotions: ArrayList<Promotion>? = null,
    var success: Int = 0,
    var message: String? = null,
)
