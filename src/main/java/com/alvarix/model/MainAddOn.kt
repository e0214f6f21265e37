/*
 * Holds one main add-on group with its sub add-ons and selection state, and writes it to and reads
 * it from an Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle the
 * same fields in the same order, because a Parcel carries no field names. Equality and hashing
 * rest on id alone.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Objects
import kotlinx.parcelize.parcelableCreator

data class MainAddOn(
    var id: Int = 0,
    var mainaddons_name: String? = null,
    var mainaddons_mini_count: Int = 0,
    var mainaddons_count: Int = 0,
    var selectedSubAddons: Int = 0,
    var selectedSubAddonsPrice: Float = 0f,
    var sortorder: Int = 0,
    var selected: Boolean = false,
    var sub_addons: ArrayList<SubAddOn>? = null,
) : Parcelable {
    /**
     * Only id is compared, so two instances with the same id but different selection or counts are
     * equal; this affects contains, indexOf and remove on lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as MainAddOn).id
    }

    /**
     * This hashes the same single field that equals compares, so equal objects always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the format that createFromParcel reads back. For example, a null
     * sub_addons writes a 0 marker, while a list of two writes 1, then 2, then both entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(mainaddons_name)
        dest.writeInt(mainaddons_mini_count)
        dest.writeInt(mainaddons_count)
        dest.writeInt(selectedSubAddons)
        dest.writeFloat(selectedSubAddonsPrice)
        dest.writeInt(sortorder)
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (selected) 1 else 0)
        if (sub_addons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sub_addons!!.size)
            for (subAddOn in sub_addons!!) {
                subAddOn.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<MainAddOn> {
        override fun createFromParcel(parcel: Parcel): MainAddOn {
            return MainAddOn(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val addons = ArrayList<SubAddOn>(size)
                    var i = 0
                    // Sub add-ons are written inline, without a class name
                    while (i != size) {
                        addons.add(parcelableCreator<SubAddOn>().createFromParcel(parcel))
                        i++
                    }
                    addons
                }
            )
        }

        override fun newArray(size: Int): Array<MainAddOn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainAddOn> = Creator()
    }
}
