/*
 * Carries one addon option, with its per-channel prices, selection state and an optional tree of
 * child addons, across Android Parcels. A Parcel holds no field names, so writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order and types. Any new
 * field must go at the same position in both. Child addons are written and read by recursing into
 * these same two methods.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class Addon(
    var id: String? = null,
    var parent_id: String? = null,
    var name: String = "",
    var image: String? = null,
    var price: Float = 0.0f,
    var takeaway_price: Float = 0.0f,
    var web_price: Float = 0.0f,
    var delivery_price: Float = 0.0f,
    var waiting_price: Float = 0.0f,
    var sequence: String? = null,
    var quantity: Int = 0,
    var disabled: String? = null,
    var created_at: String? = null,
    var title: String? = null,
    var key: String? = null,
    var category: String? = null,
    var children: ArrayList<Addon>? = null,
    var selected: Boolean = false,
    var selected_price: Float = 0.0f,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parent_id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeFloat(price)
        parcel.writeFloat(takeaway_price)
        parcel.writeFloat(web_price)
        parcel.writeFloat(delivery_price)
        parcel.writeFloat(waiting_price)
        parcel.writeString(sequence)
        parcel.writeInt(quantity)
        parcel.writeString(disabled)
        parcel.writeString(created_at)
        parcel.writeString(title)
        parcel.writeString(key)
        parcel.writeString(category)
        // A 0 flag marks null, so a null list and an empty list stay distinct. An empty list
        // writes 1, then a count of 0, and reads back as an empty list.
        if (children == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(children!!.size)
            children!!.forEach {
                // Each child writes its own full record in place. For example, two children
                // without grandchildren write 1, then 2, then each child's fields ending in that
                // child's own 0 flag.
                it.writeToParcel(parcel, flags)
            }
        }
        // Stored as an int because it is read back with readInt and compared against 0.
        parcel.writeInt(if(selected) 1 else 0)
        parcel.writeFloat(selected_price)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Addon> {
        override fun createFromParcel(parcel: Parcel): Addon {
            return Addon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // children are written as a presence flag, a count and then each item without per-item flags
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Addon>(size)
                    repeat(size) {
                        // Recurses through CREATOR, mirroring the writeToParcel call made for each
                        // child.
                        list.add(CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt() != 0,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Addon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR to unparcel this class, and JvmField
         * exposes it as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Addon> = Creator()
    }

}
