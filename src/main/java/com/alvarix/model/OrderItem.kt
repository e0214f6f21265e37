/*
 * Holds one line of an order as a mutable record that Gson can map from JSON, with nested addon
 * and ingredient lists. Equality and hashing are written out by hand rather than left to the data
 * class. They cover every constructor property, so two items match only when all ids, names,
 * prices, kitchen counters, flags and nested lists agree. Every property is a var, and each change
 * to one alters the hash code. Code that keeps an item in a hash-based set or map key must
 * therefore not mutate it while it is stored there.
 */
package com.alvarix.model

import com.google.gson.annotations.SerializedName
import com.garrotra.mobilepos.data.model.OrderItemIngredient

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM. Values
 * absent from parsed JSON then keep these defaults, such as quantity 1, zero prices and empty
 * addon and ingredient lists. The two lists are nullable, so JSON that sets them to null yields
 * null, not an empty list.
 */
data class OrderItem(
    var _id: Int = 0,
    var _order_id: Int = 0,
    var _order_split_id: Int= 0,
    var unique_id: String = "",
    var item_unique_id: String = "",
    var id: String? = null,
    var product_id: String? = null,
    var product_name: String? = null,
    var product_short_name: String? = null,
    var product_description: String? = null,
    var block_name: String? = null,
    var order_id: String? = null,
    var updater_id: String? = null,
    var order_split_id: String? = null,
    var preparation_location_id: String? = null,
    var collection_preparation_location_id: String? = null,
    var delivery_preparation_location_id: String? = null,
    var banquet_preparation_location_id: String? = null,
    var special_instruction: String? = null,
    var category_name: String? = null,
    var price: Float = 0F,
    var sub_total: Float = 0F,
    var addons_price: Float = 0F,
    var ingredients_price: Float = 0F,
    var instruction_price: Float = 0F,
    var total: Float = 0F,
    var web_price: Float = 0F,
    var delivery_price: Float = 0F,
    var takeaway_price: Float = 0F,
    var waiting_price: Float = 0F,
    var quantity: Int = 1,
    var sent_to_kitchen_quantity: Int = 0,
    var sent_to_kitchen_quantity_for_local_use : Int = 0,
    var sent_to_kitchen: Boolean = false,
    var misc: Boolean = false,
    var block_id: String? = null,
    @SerializedName("is_delete") var i_delete: Boolean = false,
    var order_item_addons: ArrayList<OrderItemAddon>? = arrayListOf(),
    var order_item_ingredients: ArrayList<OrderItemIngredient>? = arrayListOf(),
    var shouldEdit:Boolean = false,
    var shouldClick:Boolean = false
) {
    // Builds the text by string concatenation, so null strings show up as 'null' in quotes. It
    // skips unique_id, item_unique_id and block_name, which equals and hashCode do compare. Two
    // items that print identically can therefore still be unequal. The deletion flag is printed
    // under its serialized name is_delete.
    override fun toString(): String {
        return "OrderItem{" +
                "_id=" + _id +
                ", _order_id=" + _order_id +
                ", is_delete=" + i_delete +
                ", _order_split_id=" + _order_split_id +
                ", id='" + id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_short_name='" + product_short_name + '\'' +
                ", product_description='" + product_description + '\'' +
                ", order_id='" + order_id + '\'' +
                ", updater_id='" + updater_id + '\'' +
                ", order_split_id='" + order_split_id + '\'' +
                ", preparation_location_id='" + preparation_location_id + '\'' +
                ", collection_preparation_location_id='" + collection_preparation_location_id + '\'' +
                ", delivery_preparation_location_id='" + delivery_preparation_location_id + '\'' +
                ", banquet_preparation_location_id='" + banquet_preparation_location_id + '\'' +
                ", special_instruction='" + special_instruction + '\'' +
                ", category_name='" + category_name + '\'' +
                ", price=" + price +
                ", sub_total=" + sub_total +
                ", addons_price=" + addons_price +
                ", ingredients_price=" + ingredients_price +
                ", instruction_price=" + instruction_price +
                ", total=" + total +
                ", web_price=" + web_price +
                ", delivery_price=" + delivery_price +
                ", takeaway_price=" + takeaway_price +
                ", waiting_price=" + waiting_price +
                ", quantity=" + quantity +
                ", sent_to_kitchen_quantity=" + sent_to_kitchen_quantity +
                ", sent_to_kitchen_quantity_for_local_use=" + sent_to_kitchen_quantity_for_local_use +
                ", sent_to_kitchen=" + sent_to_kitchen +
                ", misc=" + misc +
                ", block_id='" + block_id + '\'' +
                ", order_item_addons=" + order_item_addons +
                ", order_item_ingredients=" + order_item_ingredients +
                ", shouldEdit=" + shouldEdit +
                ", shouldClick=" + shouldClick +
                '}'
    }

    // Compares properties in constructor order and returns false at the first difference, so the
    // cheap Int ids are checked before strings, floats and lists.
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit: the same instance is equal to itself without walking any of the
        // properties.
        if (this === other) return true
        // Rejects null and any other type. After this check, smart casting lets the later lines
        // read other's properties directly.
        if (other !is OrderItem) return false

        if (_id != other._id) return false
        if (_order_id != other._order_id) return false
        if (_order_split_id != other._order_split_id) return false
        if (unique_id != other.unique_id) return false
        if (item_unique_id != other.item_unique_id) return false
        if (id != other.id) return false
        if (product_id != other.product_id) return false
        if (product_name != other.product_name) return false
        if (product_short_name != other.product_short_name) return false
        if (product_description != other.product_description) return false
        if (block_name != other.block_name) return false
        if (order_id != other.order_id) return false
        if (updater_id != other.updater_id) return false
        if (order_split_id != other.order_split_id) return false
        if (preparation_location_id != other.preparation_location_id) return false
        if (collection_preparation_location_id != other.collection_preparation_location_id) return false
        if (delivery_preparation_location_id != other.delivery_preparation_location_id) return false
        if (banquet_preparation_location_id != other.banquet_preparation_location_id) return false
        if (special_instruction != other.special_instruction) return false
        if (category_name != other.category_name) return false
        // Float.compareTo gives a total order rather than IEEE equality. NaN therefore equals NaN,
        // while 0.0 and -0.0 count as different. This matches Float.hashCode, which works from the
        // float's bits, so equal prices always hash alike.
        if (price.compareTo(other.price) != 0) return false
        if (sub_total.compareTo(other.sub_total) != 0) return false
        if (addons_price.compareTo(other.addons_price) != 0) return false
        if (ingredients_price.compareTo(other.ingredients_price) != 0) return false
        if (instruction_price.compareTo(other.instruction_price) != 0) return false
        if (total.compareTo(other.total) != 0) return false
        if (web_price.compareTo(other.web_price) != 0) return false
        if (delivery_price.compareTo(other.delivery_price) != 0) return false
        if (takeaway_price.compareTo(other.takeaway_price) != 0) return false
        if (waiting_price.compareTo(other.waiting_price) != 0) return false
        if (quantity != other.quantity) return false
        if (sent_to_kitchen_quantity != other.sent_to_kitchen_quantity) return false
        if (sent_to_kitchen_quantity_for_local_use != other.sent_to_kitchen_quantity_for_local_use) return false
        if (sent_to_kitchen != other.sent_to_kitchen) return false
        if (misc != other.misc) return false
        if (block_id != other.block_id) return false
        if (i_delete != other.i_delete) return false
        // List equality is element-by-element and order-sensitive, and it relies on
        // OrderItemAddon's own equals. A null list equals only another null list, never an empty
        // one.
        if (order_item_addons != other.order_item_addons) return false
        if (order_item_ingredients != other.order_item_ingredients) return false
        // The shouldEdit and shouldClick flags also take part. Two items that differ only in these
        // flags are not equal.
        if (shouldEdit != other.shouldEdit) return false
        if (shouldClick != other.shouldClick) return false

        return true
    }

    // Folds each property into the running result with the usual multiply-by-31 pattern, in the
    // same order as equals. Int overflow simply wraps around. Because every property that equals
    // compares feeds in here, equal items always produce equal hashes.
    override fun hashCode(): Int {
        var result = _id
        // Worked example: with _id 2 and _order_id 5, result goes from 2 to 31 * 2 + 5 = 67. The
        // next property is then added to 31 * 67.
        result = 31 * result + _order_id
        result = 31 * result + _order_split_id
        result = 31 * result + unique_id.hashCode()
        result = 31 * result + item_unique_id.hashCode()
        // Null strings contribute 0 instead of throwing. A null id and a string whose hash happens
        // to be 0 mix in identically.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (product_id?.hashCode() ?: 0)
        result = 31 * result + (product_name?.hashCode() ?: 0)
        result = 31 * result + (product_short_name?.hashCode() ?: 0)
        result = 31 * result + (product_description?.hashCode() ?: 0)
        result = 31 * result + (block_name?.hashCode() ?: 0)
        result = 31 * result + (order_id?.hashCode() ?: 0)
        result = 31 * result + (updater_id?.hashCode() ?: 0)
        result = 31 * result + (order_split_id?.hashCode() ?: 0)
        result = 31 * result + (preparation_location_id?.hashCode() ?: 0)
        result = 31 * result + (collection_preparation_location_id?.hashCode() ?: 0)
        result = 31 * result + (delivery_preparation_location_id?.hashCode() ?: 0)
        result = 31 * result + (banquet_preparation_location_id?.hashCode() ?: 0)
        result = 31 * result + (special_instruction?.hashCode() ?: 0)
        result = 31 * result + (category_name?.hashCode() ?: 0)
        // Uses Float.hashCode, which is based on the float's bits, so it stays consistent with the
        // compareTo checks in equals.
        result = 31 * result + price.hashCode()
        result = 31 * result + sub_total.hashCode()
        result = 31 * result + addons_price.hashCode()
        result = 31 * result + ingredients_price.hashCode()
        result = 31 * result + instruction_price.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + web_price.hashCode()
        result = 31 * result + delivery_price.hashCode()
        result = 31 * result + takeaway_price.hashCode()
        result = 31 * result + waiting_price.hashCode()
        result = 31 * result + quantity
        result = 31 * result + sent_to_kitchen_quantity
        result = 31 * result + sent_to_kitchen_quantity_for_local_use
        // Booleans contribute 1 for true and 0 for false, as do misc, i_delete, shouldEdit and
        // shouldClick below.
        result = 31 * result + (if (sent_to_kitchen) 1 else 0)
        result = 31 * result + (if (misc) 1 else 0)
        result = 31 * result + (block_id?.hashCode() ?: 0)
        result = 31 * result + (if (i_delete) 1 else 0)
        // An ArrayList's hash is computed from its elements. Adding, removing or changing an addon
        // or ingredient therefore changes this item's hash code as well.
        result = 31 * result + (order_item_addons?.hashCode() ?: 0)
        result = 31 * result + (order_item_ingredients?.hashCode() ?: 0)
        result = 31 * result + (if (shouldEdit) 1 else 0)
        result = 31 * result + (if (shouldClick) 1 else 0)
        return result
    }
}
