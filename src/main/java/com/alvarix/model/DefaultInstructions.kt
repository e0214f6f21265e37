/*
 * Carries one instruction record plus a selection flag and flattens it into an Android Parcel; the
 * nested Creator rebuilds it by reading fields in write order.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class DefaultInstructions(

    var id: String? = null,

    var restaurant_id: String? = null,

    var order_type: String? = null,

    var message: String? = null,

    var status: String? = null,

    var created: String? = null,

    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel; isSelected becomes 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(restaurant_id)
        parcel.writeString(order_type)
        parcel.writeString(message)
        parcel.writeString(status)
        parcel.writeString(created)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DefaultInstructions> {
        override fun createFromParcel(parcel: Parcel): DefaultInstructions {
            // Reads positionally into the constructor; any nonzero int restores isSelected as
            // true.
            return DefaultInstructions(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DefaultInstructions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultInstructions> = Creator()
    }
}
