/*
 * Holds one named restaurant surcharge amount, with a status flag and a creation string. Gson maps
 * the JSON keys named in SerializedName, and Parcelize makes it parcelable.
 */
package com.alvarix.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SurchargeOnline(
    @SerializedName("created")
    val created: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("restaurant_id")
    val restaurantId: Int = 0,
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("surchargeAmount")
    val surchargeAmount: Float = 0f,
    @SerializedName("surchargeName")
    val surchargeName: String = ""
) : Parcelable
