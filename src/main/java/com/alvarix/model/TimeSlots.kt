/*
 * Parcelable holder of four nullable strings for today, tomorrow, the day after tomorrow and
 * booking. TimeSlotResponse embeds this layout inline inside its own parcel.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class TimeSlots(
    var today: String? = null,
    var tomorrow: String? = null,
    var dayaftertomorrow: String? = null,
    var booking: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order here must match the Parcel constructor; null strings round-trip as null, so no
     * presence flag is needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(today)
        parcel.writeString(tomorrow)
        parcel.writeString(dayaftertomorrow)
        parcel.writeString(booking)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSlots> {
        override fun createFromParcel(parcel: Parcel): TimeSlots {
            return TimeSlots(parcel)
        }

        override fun newArray(size: Int): Array<TimeSlots?> {
            return arrayOfNulls(size)
        }
    }
}
