/*
 * Holds one banner as nullable strings; every field defaults to null and may stay absent.
 */
package com.alvarix.model

data class Banner constructor(
    var title: String? = null,
    var id: String? = null,
    var banner_image: String? = null,
    var image_url: String? = null,
    var banner_link: String? = null,
    var restaurant_id: String? = null
)
