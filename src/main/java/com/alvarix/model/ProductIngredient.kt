/*
 * Describes an ingredient of a product with its price and price_without, plus the choice state
 * (quantity, selected, isAlreadyRemoved) kept alongside it.
 */
package com.alvarix.model

/**
 * Every field has a default, so an instance can be built with no arguments. Here sequence is a
 * nullable String, unlike the Int sequence of ProductAddon.
 */
data class ProductIngredient(var id: String = "",
                             var product_id:String?=null,
                             var ingredient_id: String? = null,
                             var with:Boolean=false,
                             var without:Boolean= false,
                             var sequence:String?=null,var disabled:Boolean= false,
                             var created_at: String?=null,
                             var ingredient_name:String?=null,
                             var price:Float=0.0f,
                             var price_without:Float=0.0f,
                             var quantity:Int=0,
                             var selected:Boolean=false,
                             var isAlreadyRemoved:Boolean=false
) {
}
