/*
 * Holds one saved payment card's customer, Stripe, brand and expiry details as strings and makes
 * it Parcelable so it can be passed between Android components. writeToParcel writes the eleven
 * fields one after another, and the Creator rebuilds the object by reading them back in the same
 * order, so both lists must change together.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class CardViewModel(
    val id: String,
    val customer_id: String,
    val customer_name: String,
    val stripe_token_id: String,
    val stripe_customer_id: String,
    val service_type: String,
    val card_number: String,
    val card_brand: String,
    val exp_month: String,
    val exp_year: String,
    val status: String,
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customer_id)
        parcel.writeString(customer_name)
        parcel.writeString(stripe_token_id)
        parcel.writeString(stripe_customer_id)
        parcel.writeString(service_type)
        parcel.writeString(card_number)
        parcel.writeString(card_brand)
        parcel.writeString(exp_month)
        parcel.writeString(exp_year)
        parcel.writeString(status)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardViewModel> {
        override fun createFromParcel(parcel: Parcel): CardViewModel {
            // Each read is forced non-null with !!, so a parcel holding a null or too few strings
            // throws instead of building a card.
            return CardViewModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CardViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardViewModel> = Creator()
    }
}
