/*
 * Singleton Parcelable that writes a single int marker and, on reading, consumes that int and
 * returns the same one instance.
 */
package app.payment.sheet

import android.os.Parcel
import android.os.Parcelable

object UnitParcelable : Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<UnitParcelable> = object : Parcelable.Creator<UnitParcelable> {
        override fun createFromParcel(parcel: Parcel): UnitParcelable {
            // The value is discarded; reading it keeps the parcel position aligned with what
            // writeToParcel wrote.
            parcel.readInt()
            return UnitParcelable
        }

        override fun newArray(size: Int): Array<UnitParcelable?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
