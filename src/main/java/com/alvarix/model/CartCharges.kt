/*
 * Pairs a cart charge's title with its amount text, both defaulting empty.
 */
package com.alvarix.model

data class CartCharges(
    var title:String = "",
    var amount:String = ""
)
