/*
 * Holds one menu entry with defaults for every field; only offer and count can change after
 * construction.
 */
package com.alvarix.model

data class MenuModel(
    val id: Int = 0,
    val menu: String = "",
    val price: String = "",
    val description: String = "",
    var offer: String = "",
    var count: Int = 0
)
