/*
 * Holds filter settings, defaulting to NONE sort, zero rating and distance, index -1, and an empty
 * ID list.
 */
package com.alvarix.model

data class FilterHomeModel(
    val id: Int = 0,
    var sortBy: SortFilterType = SortFilterType.NONE,
    var rating: Float = 0f,
    var maxDistance: Float = 0f,
    var maxDistanceIndex: Int = -1,
    var isReset: Boolean = false,
    var filterListId: ArrayList<Int> = arrayListOf()
)
