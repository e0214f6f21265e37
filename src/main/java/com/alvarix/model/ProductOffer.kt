/*
 * Holds one product offer with mutable fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes every field in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order to rebuild an equal object. Booleans travel as ints (1 or 0),
 * and nullable strings go through writeString/readString.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class ProductOffer(
    var id: Int = 0,
    var resid: Int = 0,
    var delivery_type: Boolean = false,
    var pickup_type: Boolean = false,
    var dinein_type: Boolean = false,
    var product_offer_type: Int = 0,
    var menu_id: Int = 0,
    var offer_id: Int = 0,
    var product_qty: Int = 0,
    var offer_qty: Int = 0,
    var offer_from: String? = null,
    var offer_to: String? = null,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null
) : Parcelable {

    /**
     * Android looks up the static CREATOR field to unparcel this class, so the companion's name
     * must stay CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ProductOffer> {
        override fun createFromParcel(parcel: Parcel): ProductOffer {
            // The reads must match writeToParcel's order exactly. Each boolean read is true for
            // any nonzero int, so a written 1 gives true and 0 gives false.
            return ProductOffer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Entries start as null until the caller fills them.
         */
        override fun newArray(size: Int): Array<ProductOffer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout. Adding, removing or moving a write needs the same change in
     * createFromParcel, or later fields are read into the wrong properties. flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resid)
        parcel.writeInt(if (delivery_type) 1 else 0)
        parcel.writeInt(if (pickup_type) 1 else 0)
        parcel.writeInt(if (dinein_type) 1 else 0)
        parcel.writeInt(product_offer_type)
        parcel.writeInt(menu_id)
        parcel.writeInt(offer_id)
        parcel.writeInt(product_qty)
        parcel.writeInt(offer_qty)
        parcel.writeString(offer_from)
        parcel.writeString(offer_to)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(created)
        parcel.writeString(modified)
    }


}
