/*
 * Carries a promotion's id, restaurant_id and three nullable image strings, and implements
 * Parcelable by hand so instances can be written to and rebuilt from a Parcel.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class Promotion(
    var id: Int = 0,
    var restaurant_id: Int = 0,
    var promo_image: String? = null,
    var promo_image_url: String? = null,
    var image_url: String? = null,
) : Parcelable {
    /**
     * Writes fields in declaration order; createFromParcel must read them in this exact order, or
     * values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(promo_image)
        parcel.writeString(promo_image_url)
        parcel.writeString(image_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
