/*
 * Holds partner sign-up form data (contact details, company details, menu image list, logo and two
 * postcodes) and copies it through an Android Parcel by hand. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Both must stay in
 * step, because a Parcel has no field names to match on.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BecomePartner(
    var restaurant_name: String? = null,
    var restaurant_postcode: String? = null,
    var first_name: String? = null,
    var surname: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var restaurant_cuisine: String? = null,
    var no_of_location: String? = null,
    var deliver: String? = null,
    var payment: String? = null,
    var company_name: String? = null,
    var company_postcode: String? = null,
    var menu_images: ArrayList<String>? = null,
    var logo: String? = null,
    var postcode: Postcode? = null,
    var comapnyPostcode: Postcode = Postcode(),
    var building_no: String? = null,
    var company_type: String? = null,
    var company_buldingno: String? = null
) : Parcelable {
    /**
     * Reads are positional, so adding or reordering a field here without the same change in
     * writeToParcel shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        // a leading int flags whether the optional postcode follows
        if (parcel.readInt() == 0) null else parcelableCreator<Postcode>().createFromParcel(parcel),
        parcelableCreator<Postcode>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restaurant_name)
        parcel.writeString(restaurant_postcode)
        parcel.writeString(first_name)
        parcel.writeString(surname)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(restaurant_cuisine)
        parcel.writeString(no_of_location)
        parcel.writeString(deliver)
        parcel.writeString(payment)
        parcel.writeString(company_name)
        parcel.writeString(company_postcode)

        // A null list is written in a form that createStringArrayList reads back as null, so no
        // extra flag is needed here.
        parcel.writeStringList(menu_images)
        parcel.writeString(logo)
        // Copied into a local val so the null check smart-casts; the mutable property itself
        // cannot be smart-cast.
        val postcode = this.postcode
        if (postcode == null) {
            // 0 marks an absent postcode, and 1 means the Postcode data follows; the constructor
            // checks this flag before reading.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postcode.writeToParcel(parcel, flags)
        }
        // The company postcode is non-null, so its data is written with no flag and read back
        // unconditionally.
        comapnyPostcode.writeToParcel(parcel, flags)

        parcel.writeString(building_no)
        parcel.writeString(company_type)

        parcel.writeString(company_buldingno)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator through the CREATOR name to rebuild instances; newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BecomePartner> {
        override fun createFromParcel(parcel: Parcel): BecomePartner {
            return BecomePartner(parcel)
        }

        override fun newArray(size: Int): Array<BecomePartner?> {
            return arrayOfNulls(size)
        }
    }
}
