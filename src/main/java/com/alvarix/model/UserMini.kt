/*
 * Parcelable pair of optional first and last names. The Parcel constructor reads first_name, then
 * last_name.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class UserMini(
    val first_name: String? = null, val last_name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    /**
     * This matches the constructor's read order, and null names round-trip unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(last_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMini> {
        override fun createFromParcel(parcel: Parcel): UserMini {
            return UserMini(parcel)
        }

        override fun newArray(size: Int): Array<UserMini?> {
            return arrayOfNulls(size)
        }
    }
}
