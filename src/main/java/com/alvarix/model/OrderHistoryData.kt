/*
 * Parcelable record of a past order read through Gson, with nested item, add-on and ingredient
 * records. Each SerializedName with alternates lets one class parse both snake_case and camelCase
 * keys, while Gson writes the primary name. Every field is nullable. Money amounts are strings,
 * except the item price, which is a Float, so callers parse the strings before doing arithmetic.
 */
package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderHistoryData(
    val id: String? = null,
    @SerializedName(value = "order_status", alternate = ["orderStatus"])
    val orderStatus: String? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null,
    @SerializedName(value = "sub_total", alternate = ["subTotal"])
    val subTotal: String? = null,
    @SerializedName(value = "service_charge", alternate = ["serviceCharge"])
    val serviceCharge: String? = null,
    val total: String? = null,
    @SerializedName(value = "total_paid", alternate = ["totalPaid"])
    val totalPaid: String? = null,
    @SerializedName(value = "no_guest", alternate = ["noGuest"])
    val noGuest: String? = null,
    val table: DienInTableModel? = null,
    @SerializedName(value = "order_items", alternate = ["orderItems"])
    val orderItems: List<OrderItem?>? = null
) : Parcelable {
    /**
     * quantity, price and isDelete are nullable, so callers must handle null apart from the 0, 0F
     * and false defaults.
     */
    @Parcelize
    data class OrderItem(
        @SerializedName(value = "product_id", alternate = ["productId"])
        val productId: String? = null,
        @SerializedName(value = "product_name", alternate = ["productName"])
        val productName: String? = null,
        val price: Float? = 0F,
        val quantity: Int? = 0,
        val total: String? = null,
        @SerializedName(value = "is_delete", alternate = ["isDelete"])
        val isDelete: Boolean? = false,
        @SerializedName(value = "special_instruction", alternate = ["specialInstruction"])
        val specialInstruction: String? = null,
        @SerializedName(value = "order_item_addons", alternate = ["orderItemAddons"])
        val orderItemAddons: List<Addon?>? = null,
        @SerializedName(value = "order_item_ingredients", alternate = ["orderItemIngredients"])
        val orderItemIngredients: List<Ingredient?>? = null
    ) : Parcelable

    /**
     * Addon has no SerializedName, so only the exact key addon_name fills the name.
     */
    @Parcelize
    data class Addon(val addon_name: String? = null, val quantity: Int? = 0) : Parcelable

    /**
     * Both ingredient_name and name map to this one field; if a payload has both keys, Gson fails
     * on the duplicate.
     */
    @Parcelize
    data class Ingredient(
        @SerializedName(value = "ingredient_name", alternate = ["name"])
        val name: String? = null
    ) : Parcelable
}
