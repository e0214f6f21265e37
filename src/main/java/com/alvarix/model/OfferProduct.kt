/*
 * A serializable offer entry with a name, a checked flag and a quantity.
 */
package com.alvarix.model

class OfferProduct(
    var name: String,
    var checked: Boolean,
    var quantity: Int
) : java.io.Serializable {
    /**
     * Set apart from the constructor. OfferCheckOrder.products throws when it is null.
     */
    var menu_name: String? = null
}
