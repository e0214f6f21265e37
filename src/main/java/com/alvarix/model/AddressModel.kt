/*
 * Holds one user address as parsed from JSON through the SerializedName keys, and passes it
 * between Android components as a Parcelable. writeToParcel writes every field in constructor
 * order, and Creator.createFromParcel reads them back by position in that same order. Any added,
 * removed or reordered field must change both lists together. Booleans travel as ints: 1 for true,
 * 0 for false.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default. deliverable is computed from delivery_status only when the object
 * is built. For example, "DELIVERY_AVAILABLE" gives true and null gives false. Later changes to
 * delivery_status do not update it.
 */
data class AddressModel constructor(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("address_phone")
    val addressPhone: String = "",
    @SerializedName("city_id")
    val cityId: Int = 0,
    @SerializedName("delete_status")
    val deleteStatus: String = "",
    @SerializedName("flat_no")
    val flatNo: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("landmark")
    val landmark: String = "",
    @SerializedName("latitude")
    val latitude: String = "",
    @SerializedName("location_id")
    val locationId: Int = 0,
    @SerializedName("longitude")
    val longitude: String = "",
    @SerializedName("modified")
    val modified: String = "",
    @SerializedName("state_id")
    val stateId: Int = 0,
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("zipcode")
    val zipcode: String = "",
    var isSelect: Boolean = false,
    var isDefault: Boolean = false,
    var delivery_status: String? = null,
    val deliverable: Boolean = delivery_status.equals("delivery_available", ignoreCase = true),
    var deliveryCharge: Float = 0.0f,
    var isWork: Boolean = false,
) : Parcelable {

    class Creator : Parcelable.Creator<AddressModel> {
        /**
         * Reads values in exactly the order writeToParcel wrote them, so any mismatch shifts every
         * later field. The !! reads fail on a null string, so delivery_status is the only string
         * that may be null. deliverable is taken from the parcel rather than recomputed.
         */
        override fun createFromParcel(parcel: Parcel) = AddressModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<AddressModel>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressModel> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(addressPhone)
        writeInt(cityId)
        writeString(deleteStatus)
        writeString(flatNo)
        writeInt(id)
        writeString(landmark)
        writeString(latitude)
        writeInt(locationId)
        writeString(longitude)
        writeString(modified)
        writeInt(stateId)
        writeInt(if (status) 1 else 0)
        writeString(title)
        writeInt(userId)
        writeString(zipcode)
        writeInt(if (isSelect) 1 else 0)
        writeInt(if (isDefault) 1 else 0)
        writeString(delivery_status)
        writeInt(if (deliverable) 1 else 0)
        writeFloat(deliveryCharge)
        writeInt(if (isWork) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
}
