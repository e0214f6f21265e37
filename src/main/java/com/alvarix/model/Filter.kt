/*
 * Pairs a filter name with an Int code that defaults to -1, and a nullable image Int that defaults
 * to 0.
 */
package com.alvarix.model

data class Filter(
    val filterName: String = "",
    val filter: Int = -1,
    var image: Int? = 0
)
