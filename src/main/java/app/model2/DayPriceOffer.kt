/*
 * Holds one per-day price offer record that Gson fills from JSON, with the @SerializedName keys
 * mapping snake_case JSON names onto the camelCase properties. Android can pass the record between
 * components as a Parcelable. A Parcel stores no field names, so the parcel constructor must read
 * the values in exactly the order writeToParcel writes them, and booleans cross it as the ints 1
 * or 0. equals, hashCode and toString are written by hand, so a new property has to be added to
 * each of these methods separately.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets Gson create the object with these defaults, so any key
 * missing from the JSON leaves 0, false or null in its property.
 */
class DayPriceOffer() : Parcelable {
    var id: Int = 0
    @SerializedName("resid")
    var resId: Int = 0
    @SerializedName("delivery_type")
    var deliveryType: Boolean = false
    @SerializedName("pickup_type")
    var pickupType: Boolean = false
    @SerializedName("dinein_type")
    var dineinType: Boolean = false
    var day: String? = null
    @SerializedName("purchase_price")
    var purchasePrice: Int = 0
    @SerializedName("offer_id")
    var offerId: Int = 0
    @SerializedName("offer_qty")
    var offerQty: Int = 0
    @SerializedName("menu_id")
    var menuId: Int = 0
    var status: Boolean = false
    var created: String? = null
    var modified: String? = null

    /**
     * Reads the values back in the order writeToParcel wrote them; a nonzero int becomes true and
     * zero becomes false.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        resId = parcel.readInt()
        deliveryType = parcel.readInt() != 0
        pickupType = parcel.readInt() != 0
        dineinType = parcel.readInt() != 0
        day = parcel.readString()
        purchasePrice = parcel.readInt()
        offerId = parcel.readInt()
        offerQty = parcel.readInt()
        menuId = parcel.readInt()
        status = parcel.readInt() != 0
        created = parcel.readString()
        modified = parcel.readString()
    }


    /**
     * writeString accepts null, so a null day, created or modified reads back as null through
     * readString in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resId)
        parcel.writeInt(if (deliveryType) 1 else 0)
        parcel.writeInt(if (pickupType) 1 else 0)
        parcel.writeInt(if (dineinType) 1 else 0)
        parcel.writeString(day)
        parcel.writeInt(purchasePrice)
        parcel.writeInt(offerId)
        parcel.writeInt(offerQty)
        parcel.writeInt(menuId)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(created)
        parcel.writeString(modified)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR appears to Java as the static CREATOR field that the
     * Android framework looks up when it rebuilds DayPriceOffer objects from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DayPriceOffer> {
        override fun createFromParcel(parcel: Parcel): DayPriceOffer {
            return DayPriceOffer(parcel)
        }

        /**
         * Returns an all-null array that the caller fills with instances.
         */
        override fun newArray(size: Int): Array<DayPriceOffer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns true at once for the same instance, then compares field by field and stops at the
     * first difference; keep the checked fields identical to those hashed in hashCode, or equal
     * offers could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayPriceOffer) return false

        if (id != other.id) return false
        if (resId != other.resId) return false
        if (deliveryType != other.deliveryType) return false
        if (pickupType != other.pickupType) return false
        if (dineinType != other.dineinType) return false
        if (day != other.day) return false
        if (purchasePrice != other.purchasePrice) return false
        if (offerId != other.offerId) return false
        if (offerQty != other.offerQty) return false
        if (status != other.status) return false
        if (created != other.created) return false
        if (modified != other.modified) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Int.hashCode() is the value itself, so for id=1 and resId=2 the result is 31*1+2=33
        // before the booleans are mixed in; large products overflow and wrap in Int arithmetic.
        var result = id.hashCode()
        result = 31 * result + resId
        result = 31 * result + (if (deliveryType) 1 else 0)
        result = 31 * result + (if (pickupType) 1 else 0)
        result = 31 * result + (if (dineinType) 1 else 0)
        // A null day contributes 0, the same value a false boolean adds.
        result = 31 * result + (day?.hashCode() ?: 0)
        result = 31 * result + purchasePrice
        result = 31 * result + offerId
        result = 31 * result + offerQty
        result = 31 * result + (if (status) 1 else 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DayPriceOffer(" +
                "id=$id, " +
                "resid=$resId, " +
                "delivery_type=$deliveryType, " +
                "pickup_type=$pickupType, " +
                "dinein_type=$dineinType, " +
                "day=$day, " +
                "purchase_price=$purchasePrice, " +
                "offer_id=$offerId, " +
                "offer_qty=$offerQty, " +
                "status=$status, " +
                "created=$created, " +
                "modified=$modified" +
                ")"
    }

}
