/*
 * Mutable record pairing an id with a cuisineId, plus name, current_status and image_url, all with
 * defaults.
 */
package com.alvarix.model

data class RestaurantNCuisineModel (
    var id: Int = 0,
    var cuisineId: Int = 0,
    var name: String = "",
    var current_status: String = "",
    var image_url: String = "",
)
