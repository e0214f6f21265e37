/*
 * A paged order-history result that Gson can parse and Parcelize can pass between Android
 * components.
 */
package com.alvarix.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderHistoryResponse(
    @SerializedName("current_page") val current_page: Int = 0,
    @SerializedName("last_page") val last_page: Int = 0,
    @SerializedName("data") var orderhistory : ArrayList<OrderHistory> = ArrayList()
) : Parcelable
