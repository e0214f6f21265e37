/*
 * Holds one booking record (customer, store, date and time, payment, status) and lets Android pass
 * it between components by flattening it into a Parcel. writeToParcel emits every property in
 * declaration order, and CREATOR rebuilds the object by reading the same values back, in the same
 * order, as constructor arguments. The two sides must stay aligned field for field.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is a mutable var with a default, so an empty Reservation() is valid.
 * booking_amount and card_id start as empty strings while the other strings start as null.
 */
data class Reservation(
    var id: String? = null,

    var customer_id: String? = null,

    var restaurant_id: String? = null,

    var store_id: Int = 0,

    var booking_id: String? = null,

    var device_type: String? = null,

    var customer_name: String? = null,

    var guest_count: String? = null,

    var booking_email: String? = null,

    var booking_amount: String? = "",

    var card_id: String? = "",

    var booking_phone: String? = null,

    var booking_instruction: String? = null,

    var booking_date: String? = null,

    var booking_time: String? = null,

    var status: String? = null,

    var type: String? = null,

    var cancel_reason: String? = null,

    var created: String? = null,

    var updated: String? = null,

    var store_name: String? = null,

    var card_view: CardViewModel? = null,

    var restaurant: Restaurant? = null,

    var selected: Boolean = false
) : Parcelable {

    /**
     * No field names are written, only values by position. Adding or moving a property means
     * changing this method and createFromParcel at the same place, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customer_id)
        parcel.writeString(restaurant_id)
        parcel.writeInt(store_id)
        parcel.writeString(booking_id)
        parcel.writeString(device_type)
        parcel.writeString(customer_name)
        parcel.writeString(guest_count)
        parcel.writeString(booking_email)
        parcel.writeString(booking_amount)
        parcel.writeString(card_id)
        parcel.writeString(booking_phone)
        parcel.writeString(booking_instruction)
        parcel.writeString(booking_date)
        parcel.writeString(booking_time)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(cancel_reason)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(store_name)
        // Nullable nested parcelables are written as a presence flag followed by their contents
        val card_view = this.card_view
        if (card_view == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            card_view.writeToParcel(parcel, flags)
        }
        val restaurant = this.restaurant
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant.writeToParcel(parcel, flags)
        }
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            // Kotlin evaluates arguments left to right, so reads follow the write order: three
            // strings, one int, seventeen strings, two flagged objects and the selection flag.
            override fun createFromParcel(parcel: Parcel) = Reservation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CardViewModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<Restaurant>().createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )

            // Returns an all-null array of the requested size for Parcel to fill when reading
            // typed arrays.
            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }
    }
}
