/*
 * Holds one day offer record: Gson maps JSON keys onto its mutable fields through the annotations,
 * and Android can pass the object between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same twelve fields in the same order, because a
 * Parcel carries no field names. equals and hashCode both cover every field, so two offers match
 * only when all twelve values agree.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DayOffer : Parcelable {

    var dayOfferId = 0
    @SerializedName("resid")
    var resId = 0
    @SerializedName("delivery_type")
    var isDeliveryType = false
    @SerializedName("pickup_type")
    var isPickupType = false
    @SerializedName("dinein_type")
    var isDineInType = false
    var day: String? = null
    /**
     * When reading JSON, Gson accepts either the value key or the alternate key. When writing, it
     * emits only the value key, here purchase_price; the two fields below follow the same rule.
     */
    @SerializedName(value = "purchase_price", alternate = ["minimum_price"])
    var purchasePrice = 0f
    @SerializedName(value = "day_offer_type", alternate = ["offer_type"])
    var dayOfferType: String? = null
    @SerializedName(value = "offer_amount", alternate = ["offer_value"])
    var offerAmount = 0
    @SerializedName("status")
    var isStatus = false
    var created: String? = null
    var modified: String? = null

    override fun describeContents(): Int {

        // Returns 0 because writeToParcel writes no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true

        if (other !is DayOffer)
            return false

        val that = other
        val otherId = that.dayOfferId
        if (dayOfferId != otherId) return false
        if (resId != that.resId) return false
        if (isDeliveryType != that.isDeliveryType) return false
        if (isPickupType != that.isPickupType) return false
        if (isDineInType != that.isDineInType) return false
        if (day != that.day) return false

        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches how Float.hashCode treats them.
        if (java.lang.Float.compare(
                purchasePrice,
                that.purchasePrice
            ) != 0
        ) return false
        if (dayOfferType != that.dayOfferType) return false
        if (offerAmount != that.offerAmount) return false
        if (isStatus != that.isStatus) return false
        if (created != that.created) return false
        if (modified != that.modified) return false
        return true
    }

    override fun hashCode(): Int {

        var p: Int
        // Folds each field in the same order as equals, using the multiplier 31; booleans count as
        // 1 or 0 and null strings as 0. Example: dayOfferId 1 and resId 2 give 1*31+2 = 33, and
        // with isDeliveryType true the next step gives 33*31+1 = 1024.
        var result = dayOfferId.hashCode()
        result = 31 * result + resId
        p = if (isDeliveryType) 1 else 0
        result = 31 * result + p
        p = if (isPickupType) 1 else 0
        result = 31 * result + p
        p = if (isDineInType) 1 else 0
        result = 31 * result + p
        result = 31 * result + (day?.hashCode() ?: 0)
        result = 31 * result + purchasePrice.hashCode()
        result = 31 * result + (dayOfferType?.hashCode() ?: 0)
        result = 31 * result + offerAmount
        p = if (isStatus) 1 else 0
        result = 31 * result + p
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {

        // Labels use the JSON key names, and dayOfferId is printed under the label id.
        return ("DayOffer(id=" + dayOfferId + ", resid=" + resId + ", delivery_type=" + isDeliveryType + ", pickup_type=" + isPickupType + ", dinein_type=" + isDineInType + ", day=" + day + ", purchase_price=" + purchasePrice + ", day_offer_type=" + dayOfferType + ", offer_amount=" + offerAmount + ", status=" + isStatus + ", created=" + created + ", modified=" + modified + ")")
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {

        // Booleans are written as the ints 1 or 0, and any nonzero int reads back as true. Moving
        // one write here without the same change in createFromParcel shifts every later field.
        out.writeInt(dayOfferId)
        out.writeInt(resId)
        out.writeInt(if (isDeliveryType) 1 else 0)
        out.writeInt(if (isPickupType) 1 else 0)
        out.writeInt(if (isDineInType) 1 else 0)
        // writeString accepts null, so the nullable strings come back as null after the round
        // trip.
        out.writeString(day)
        out.writeFloat(purchasePrice)
        out.writeString(dayOfferType)
        out.writeInt(offerAmount)
        out.writeInt(if (isStatus) 1 else 0)
        out.writeString(created)
        out.writeString(modified)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DayOffer> {
            override fun createFromParcel(parcel: Parcel) = DayOffer().apply {
                dayOfferId = parcel.readInt()
                resId = parcel.readInt()
                isDeliveryType = parcel.readInt() != 0
                isPickupType = parcel.readInt() != 0
                isDineInType = parcel.readInt() != 0
                day = parcel.readString()
                purchasePrice = parcel.readFloat()
                dayOfferType = parcel.readString()
                offerAmount = parcel.readInt()
                isStatus = parcel.readInt() != 0
                created = parcel.readString()
                modified = parcel.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<DayOffer>(size)
        }
    }
}
