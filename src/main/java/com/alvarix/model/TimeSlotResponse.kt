/*
 * Parcelable wrapper around optional delivery and pickup TimeSlots plus booking and message
 * strings, so a whole response can be passed through a Parcel. Each nested TimeSlots is written
 * inline by its own writeToParcel and read back through TimeSlots.CREATOR, so both sides must keep
 * the same field order.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class TimeSlotResponse(
    var delivery: TimeSlots? = null,
    var pickup: TimeSlots? = null,
    var booking: String? = null,
    var message: String? = null,
) : Parcelable {
    // Each nested TimeSlots is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TimeSlots.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) TimeSlots.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes delivery, pickup, booking, then message, the order the Parcel constructor reads them;
     * any reordering shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The var is copied to a local so the null check and the nested write see one value.
        val delivery = this.delivery
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        val pickup = this.pickup
        if (pickup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pickup.writeToParcel(parcel, flags)
        }
        parcel.writeString(booking)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<TimeSlotResponse> {
        override fun createFromParcel(parcel: Parcel): TimeSlotResponse {
            return TimeSlotResponse(parcel)
        }

        override fun newArray(size: Int): Array<TimeSlotResponse?> {
            return arrayOfNulls(size)
        }
    }
}
