/*
 * Carries one payment record of an order, mapped by Gson from snake_case JSON keys onto camelCase
 * fields and parcelable for passing between Android components.
 */
package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable string defaulting to null, so absent JSON keys stay null and amount
 * must be parsed before any arithmetic.
 */
@Parcelize
data class OrderPayment(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("order_split_id")
    var orderSplitId: String? = null,

    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,

    @SerializedName("voucher_id")
    var voucherId: String? = null,

    @SerializedName("updater_id")
    var updaterId: String? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("cheque_number")
    var chequeNumber: String? = null,

    @SerializedName("cc_number")
    var ccNumber: String? = null,

    @SerializedName("txn_id")
    var txnId: String? = null,

    @SerializedName("mode")
    var mode: String? =null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("payment_method_name")
    var paymentMethodName: String? = null,

    @SerializedName("voucher_code")
    var voucherCode: String? = null
) : Parcelable
