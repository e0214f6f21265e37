/*
 * Holds one ingredient's name, its price and whether it is vegetarian.
 */
package com.alvarix.model

data class Ingrediants(
    var name: String? = "",
    var price: Float = 0f,
    var isVeg: Boolean = false
)
