/*
 * A menu variant with price, timestamps, a selection flag and its add-ons, made Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, ending with the
 * add-on count and then each add-on's own data. Equality and hashing use only id, so variants
 * sharing an id match in sets and maps whatever their other fields hold.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class Variant(
    var id: Int = 0,
    var menu_id: Int = 0,
    var sub_name: String? = null,
    var orginal_price: Float = 0f,
    var created: String? = null,
    var modified: String? = null,
    var isSelected: Boolean = false,
    var main_addons: ArrayList<MainAddOn> = arrayListOf()
) : Parcelable {
    /**
     * Price, selection and add-ons are ignored, so a selected and an unselected copy with the same
     * id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Variant
        return id == other.id
    }

    /**
     * Hashing id alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(menu_id)
        parcel.writeString(sub_name)
        parcel.writeFloat(orginal_price)
        parcel.writeString(created)
        parcel.writeString(modified)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        // Add-ons are written as a count followed by each add-on's own parcel data
        parcel.writeInt(main_addons.size)
        for (addOn in main_addons) {
            addOn.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variant> {
        override fun createFromParcel(parcel: Parcel): Variant {
            val id = parcel.readInt()
            val menuId = parcel.readInt()
            val subName = parcel.readString()
            val orginalPrice = parcel.readFloat()
            val created = parcel.readString()
            val modified = parcel.readString()
            val isSelected = parcel.readInt() != 0
            // The count written before the add-ons sets how many to read; zero yields an empty
            // list.
            val size = parcel.readInt()
            val mainAddons = ArrayList<MainAddOn>(size)
            var i = 0
            while (i != size) {
                // Each add-on reads its fields from the parcel's current position, so add-ons come
                // back in their written order.
                mainAddons.add(MainAddOn.CREATOR.createFromParcel(parcel))
                i++
            }
            return Variant(id, menuId, subName, orginalPrice, created, modified, isSelected, mainAddons)
        }

        /**
         * The array is created with every slot null.
         */
        override fun newArray(size: Int): Array<Variant?> {
            return arrayOfNulls(size)
        }
    }
}
