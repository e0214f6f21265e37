/*
 * Review data is moved between Android components through a Parcel by writing each field in a
 * fixed order and reading the same fields back in that order through CREATOR. The nested user is
 * written as a presence flag followed by its own fields, so the reader knows whether to build a
 * UserMini or leave it null.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class Review(
    var id: String?=null,
    var order_id: Int=0,
    var restaurant_id:Int=0,
    var customer_id: Int=0,
    var rating: Float=0.0f,
    var message: String?=null,
    var responce: String?=null,
    var status: String?=null,
    var delete_status: String?=null,
    var created: String?=null,
    var modified: String?=null,
    var user: UserMini?=null,
    var first_name: String?=null,
    var last_name: String?=null
):Parcelable {

    /**
     * Writes happen in constructor-parameter order, because createFromParcel passes the reads
     * positionally. Moving, adding or removing a write here without the same change to the read
     * shifts every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order_id)
        parcel.writeInt(restaurant_id)
        parcel.writeInt(customer_id)
        parcel.writeFloat(rating)
        parcel.writeString(message)
        parcel.writeString(responce)
        parcel.writeString(status)
        parcel.writeString(delete_status)
        parcel.writeString(created)
        parcel.writeString(modified)
        // Presence flag followed by the user's own fields
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The user's fields are written directly after the flag, so UserMini's writer and its
            // CREATOR must agree with each other for first_name and last_name to be read from the
            // right place.
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(first_name)
        parcel.writeString(last_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            // Each read fills the next constructor parameter. For example, a flag of 0 yields a
            // null user and the next read goes to first_name; a flag of 1 first consumes the
            // nested UserMini.
            return Review(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserMini.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Filled with nulls, sized as the Parcel framework asks, for reading arrays of Review.
         */
        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
