/*
 * Holds one addon option of a product together with the selection state built up for it. Further
 * options nest through children, which makes a tree of ProductAddon.
 */
package com.alvarix.model

/**
 * Every property is mutable and counts in equals and copy. Copy is shallow, so a copy shares the
 * same selectedOrderItemAddon list, though each newly built instance gets its own empty list by
 * default.
 */
data class ProductAddon (var id: String = "",
                         var addon_id: String? = null,
                         var product_id: String? = null,
                         var name: String? = null,
                         var sequence:Int=0,
                         var min_quantity:Int=0,
                         var max_quantity:Int=0, var disabled:Boolean= false,
                         var created_at: String? = null,
                         var addon: Addon?=null,
                         var children:List<ProductAddon>?=null,
                         var selectedQuantity:Int=0,
                         var selectedOrderItemAddon: ArrayList<OrderItemAddon> = arrayListOf<OrderItemAddon>(),
                         var isNavigateToNextScreen:Boolean=false,
                         var isExpended:Boolean = false
)
