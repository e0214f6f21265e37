/*
 * Holds cuisine details under two sets of names, such as name and cuisine_name, all nullable,
 * along with an id and a selection flag.
 */
package com.alvarix.model

import java.util.Objects

data class Cuisine(
    var name: String? = null,
    var image: String? = null,
    var id: Int = 0,
    var isSelected: Boolean = false,
    var cuisine_name: String? = null,
    var cuisine_id: String? = null,
    var cuisine_image: String? = null,
    var cuisine_seo: String? = null,
    var status: String? = null,
    var delete_status: String? = null,
    var image_url: String? = null,
) {
    // Hash depends on the id only
    override fun hashCode(): Int {
        // For example, Objects.hash(5) gives 36. The generated equals still compares every
        // property, so two cuisines with id 5 and different names share a hash but are not equal.
        return Objects.hash(id)
    }
}
