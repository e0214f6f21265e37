/*
 * Parcelable cart line with menu and restaurant ids, names, quantity, prices and customer id.
 * Numbers are written as primitives and the two names as nullable strings.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class UploadCartItems(
    var menu_id: Int = 0,
    var restaurant_id: Int = 0,
    var menu_name: String? = null,
    var subaddons_name: String? = null,
    var quantity: Int = 0,
    var total_price: Float = 0f,
    var menu_price: Float = 0f,
    var customer_id: Int = 0,
) : Parcelable {
    /**
     * Reads eight values in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt()
    ) {
    }

    /**
     * The sequence is int, int, string, string, int, float, float, int; any mismatch with the
     * constructor misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(menu_id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(menu_name)
        parcel.writeString(subaddons_name)
        parcel.writeInt(quantity)
        parcel.writeFloat(total_price)
        parcel.writeFloat(menu_price)
        parcel.writeInt(customer_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadCartItems> {
        override fun createFromParcel(parcel: Parcel): UploadCartItems {
            return UploadCartItems(parcel)
        }

        override fun newArray(size: Int): Array<UploadCartItems?> {
            return arrayOfNulls(size)
        }
    }
}
