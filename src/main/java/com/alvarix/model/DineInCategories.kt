/*
 * Holds one dine-in category's fields and makes the object Parcelable, so it can be carried
 * between Android components. writeToParcel and CREATOR.createFromParcel mirror each other: both
 * walk the fields in constructor order, and that shared order alone ties each written value to its
 * field.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class DineInCategories(
    var id: Int = 0,
    var parent_id: String? = null,
    var name: String? = null,
    var image: String? = null,
    var description: String? = null,
    var top_color: String? = null,
    var bottom_color: String? = null,
    var font_color: String? = null,
    var is_dinein: Boolean = false,
    var disabled: String? = null,
    var sequence: Int = 0,
    var created_at: String? = null,
    var title: String? = null,
    var key: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(parent_id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(top_color)
        parcel.writeString(bottom_color)
        parcel.writeString(font_color)
        // Stored as 1 or 0; the reader turns any nonzero int back into true.
        parcel.writeInt(if (is_dinein) 1 else 0)
        parcel.writeString(disabled)
        parcel.writeInt(sequence)
        parcel.writeString(created_at)
        parcel.writeString(title)
        parcel.writeString(key)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DineInCategories> {
            override fun createFromParcel(parcel: android.os.Parcel): DineInCategories {
                // Values are read by position in write order, so changing the field order on one
                // side only would shift every later value into the wrong field.
                return DineInCategories(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DineInCategories?> {
                return arrayOfNulls(size)
            }
        }
    }
}
