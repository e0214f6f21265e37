/*
 * Models one addon on an order item, parcelable for passing between Android components, with
 * equality and hashing keyed by addon id alone.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
data class OrderItemAddon(
    var _id: Int = 0,
    var _order_item_id: Int = 0,
    var id: String? = null,
    var order_item_id: String? = null,
    var order_id: String? = null,
    var updater_id: String? = null,
    var addon_id: String? = null,
    var addon_name: String? = null,
    var special_instruction: String? = null,
    var price: Float = 0.0f,
    var total: Float = 0.0f,
    var quantity: Int = 0,
    var addon: Addon? = null
) : Parcelable {

    // Two addons are considered equal when they refer to the same addon_id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || OrderItemAddon::class.java != other::class.java) {
            return false
        }

        val addOn = other as OrderItemAddon
        // Price, quantity and the other fields are ignored here, and two addons whose addon_id
        // values are both null compare equal.
        return addon_id == addOn.addon_id
    }

    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, which keeps hash sets and maps
        // consistent with equality.
        return Objects.hash(addon_id)
    }
}
