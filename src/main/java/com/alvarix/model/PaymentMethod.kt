/*
 * Holds one payment method record that mixes card, customer, restaurant and per-platform status
 * data with UI flags, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order. CREATOR.createFromParcel reads them back by position
 * into the constructor, so both lists must keep the same order and types. Every property is a
 * mutable var with a default, so an instance can be built empty and filled in later.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, which lets createFromParcel leave out the last one, showDelete,
 * so that flag comes back as false after a round trip through a Parcel.
 */
data class PaymentMethod(
    var id: Int = 0,
    var customer_id: Int = 0,
    var customer_name: String? = null,
    var balance: Float = 0f,
    var stripe_token_id: String? = null,
    var stripe_customer_id: String? = null,
    var service_type: String? = null,
    var card_id: String? = null,
    var card_number: String? = null,
    var card_brand: String? = null,
    var card_type: String? = null,
    var exp_month: Int = 0,
    var exp_year: Int = 0,
    var country: String? = null,
    var client_ip: String? = null,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null,
    var drawableId: Int = 0,
    var isSelected: Boolean = false,
    var isDefault: Boolean = false,
    var type: String? = null,
    var payment_method_name: String? = null,
    var payment_method_image: String? = null,
    var restaurant_id: Int = 0,
    var payment_id: Int = 0,
    var payment_status: String? = null,
    var android_status: String? = null,
    var ios_status: String? = null,
    var dinein_android_status: String? = null,
    var dinein_ios_status: String? = null,
    var showDelete: Boolean = false,
) : Parcelable {

    /**
     * Writes 31 of the 32 properties, with showDelete left out. Each Boolean is written as an Int,
     * 1 for true and 0 for false, and nullable strings go through writeString as they are.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(customer_id)
        parcel.writeString(customer_name)
        parcel.writeFloat(balance)
        parcel.writeString(stripe_token_id)
        parcel.writeString(stripe_customer_id)
        parcel.writeString(service_type)
        parcel.writeString(card_id)
        parcel.writeString(card_number)
        parcel.writeString(card_brand)
        parcel.writeString(card_type)
        parcel.writeInt(exp_month)
        parcel.writeInt(exp_year)
        parcel.writeString(country)
        parcel.writeString(client_ip)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeInt(drawableId)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(payment_method_name)
        parcel.writeString(payment_method_image)
        parcel.writeInt(restaurant_id)
        parcel.writeInt(payment_id)
        parcel.writeString(payment_status)
        parcel.writeString(android_status)
        parcel.writeString(ios_status)
        parcel.writeString(dinein_android_status)
        parcel.writeString(dinein_ios_status)

    }

    /**
     * Returns 0 because no property is a file descriptor that would need special marshalling.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Arguments are read in exactly the order writeToParcel wrote them. Each read moves
            // the parcel forward, so swapping two lines here shifts every later field. A stored 1
            // becomes true through != 0.
            return PaymentMethod(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Builds the typed array the platform asks for when unparcelling a list or array of these;
         * every slot starts as null.
         */
        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
