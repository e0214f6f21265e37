/*
 * Holds one PhoneNumberVisibility, HIDDEN by default, and parcels it as the enum constant's name,
 * which CREATOR turns back into the constant with enumValueOf.
 */
package app.callbacks

import android.os.Parcel
import android.os.Parcelable

data class NormalPhoneState(
    override val phoneNumberState: PhoneNumberVisibility = PhoneNumberVisibility.HIDDEN,
) : PhoneNumberState() {
    override fun describeContents() = 0

    override fun toString(): String = "Normal(phoneNumberState=$phoneNumberState)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumberState.name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<NormalPhoneState> {
                override fun createFromParcel(parcel: Parcel): NormalPhoneState =
                    NormalPhoneState(
                        enumValueOf(requireNotNull(parcel.readString()))
                    )

                override fun newArray(size: Int): Array<NormalPhoneState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
