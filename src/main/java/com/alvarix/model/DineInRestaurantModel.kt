/*
 * Dine-in restaurant data read through Gson, with nested business, EPOS customer and surcharge
 * records. A SerializedName with alternates accepts either key when reading, while Gson writes
 * only the primary name. The lists and nested objects are nullable except payment_methods, which
 * defaults to an empty list.
 */
package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * table is the only var, so it can be replaced after parsing while the other fields stay fixed.
 */
data class DineInRestaurantModel(
    val id: Int = 0,
    @SerializedName(value = "restaurant_name", alternate = ["restaurantName"])
    val restaurantName: String = "",
    @SerializedName("online_order")
    val onlineOrder: String? = null,
    var table: DienInTableModel? = null,
    val payment_methods: ArrayList<PaymentMethod> = arrayListOf(),
    val business: Business? = null,
    @SerializedName(value = "epos_customer", alternate = ["eposCustomer"])
    val eposCustomer: EposCustomer? = null,
    val promotions: List<Promotion>? = null,
    val surcharges: List<Surcharge>? = null,
    @SerializedName("is_favourite")
    val isFavourite: Int = 0
) {
    /**
     * Business is the only nested type here that is not Parcelable.
     */
    data class Business(
        val id: Int = 0,
        val name: String? = null,
        @SerializedName(value = "socket_url", alternate = ["socketUrl"])
        val socketUrl: String? = null
    )

    @Parcelize
    data class EposCustomer(
        val id: Int = 0,
        val name: String? = null,
        val email: String? = null,
        val mobile: String? = null
    ) : Parcelable

    /**
     * These SerializedName values equal the property names, so they only fix the JSON keys in
     * place.
     */
    @Parcelize
    data class Surcharge(
        val id: Int = 0,
        @SerializedName("restaurant_id")
        val restaurantId: Int = 0,
        @SerializedName("surchargeName")
        val surchargeName: String = "",
        @SerializedName("surchargeAmount")
        val surchargeAmount: Float = 0f,
        val status: Boolean = false
    ) : Parcelable
}
