/*
 * Holds one per-day product offer record that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. The product field is keyed day_product, but day is also
 * accepted. A product quantity sits beside the offer quantity. The parcel constructor reads the
 * thirteen values in the exact order writeToParcel writes them, with booleans stored as ints, and
 * equals and hashCode both cover all thirteen fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives Gson an instance with these defaults, so absent keys stay 0,
 * false or null.
 */
class DayProductOffer() : Parcelable {
    var id: Int = 0
    @SerializedName("resid")
    var resId: Int = 0
    @SerializedName("delivery_type")
    var deliveryType: Boolean = false
    @SerializedName("pickup_type")
    var pickupType: Boolean = false
    @SerializedName("dinein_type")
    var dineinType: Boolean = false
    /**
     * When deserializing, Gson reads either the day_product or the day key into this property;
     * when serializing, it always writes day_product.
     */
    @SerializedName(value = "day_product", alternate = ["day"])
    var dayProduct: String? = null
    @SerializedName("menu_id")
    var menuId: Int = 0
    @SerializedName("offer_id")
    var offerId: Int = 0
    @SerializedName("product_qty")
    var productQty: Int = 0
    @SerializedName("offer_qty")
    var offerQty: Int = 0
    var status: Boolean = false
    var created: String? = null
    var modified: String? = null

    /**
     * The == 1 test turns any int other than 1 into false; writeToParcel only ever emits 0 or 1,
     * so the values round-trip unchanged.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        resId = parcel.readInt()
        deliveryType = parcel.readInt() == 1
        pickupType = parcel.readInt() == 1
        dineinType = parcel.readInt() == 1
        dayProduct = parcel.readString()
        // menuId is read before offerId, matching writeToParcel; reordering only one side would
        // shift every later int into the wrong property.
        menuId = parcel.readInt()
        offerId = parcel.readInt()
        productQty = parcel.readInt()
        offerQty = parcel.readInt()
        status = parcel.readInt() == 1
        created = parcel.readString()
        modified = parcel.readString()
    }

    /**
     * The write order here defines the parcel layout that the parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resId)
        parcel.writeInt(if (deliveryType) 1 else 0)
        parcel.writeInt(if (pickupType) 1 else 0)
        parcel.writeInt(if (dineinType) 1 else 0)
        parcel.writeString(dayProduct)
        parcel.writeInt(menuId)
        parcel.writeInt(offerId)
        parcel.writeInt(productQty)
        parcel.writeInt(offerQty)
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
     * Named CREATOR so that it becomes the static CREATOR field the Android framework uses to
     * rebuild DayProductOffer objects.
     */
    companion object CREATOR : Parcelable.Creator<DayProductOffer> {
        override fun createFromParcel(parcel: Parcel): DayProductOffer {
            return DayProductOffer(parcel)
        }

        /**
         * Returns an all-null array for the caller to fill.
         */
        override fun newArray(size: Int): Array<DayProductOffer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * After the identity shortcut, each field is compared in declaration order and the first
     * mismatch returns false; this field set must stay the same as the one hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayProductOffer) return false

        if (id != other.id) return false
        if (resId != other.resId) return false
        if (deliveryType != other.deliveryType) return false
        if (pickupType != other.pickupType) return false
        if (dineinType != other.dineinType) return false
        if (dayProduct != other.dayProduct) return false
        if (menuId != other.menuId) return false
        if (offerId != other.offerId) return false
        if (productQty != other.productQty) return false
        if (offerQty != other.offerQty) return false
        if (status != other.status) return false
        if (created != other.created) return false
        if (modified != other.modified) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field; for id=1 and
        // resId=2 it reaches 33, and overflow wraps silently.
        var result = id.hashCode()
        result = 31 * result + resId
        result = 31 * result + (if (deliveryType) 1 else 0)
        result = 31 * result + (if (pickupType) 1 else 0)
        result = 31 * result + (if (dineinType) 1 else 0)
        // A null dayProduct adds 0, as do null created and modified below.
        result = 31 * result + (dayProduct?.hashCode() ?: 0)
        result = 31 * result + menuId
        result = 31 * result + offerId
        result = 31 * result + productQty
        result = 31 * result + offerQty
        result = 31 * result + (if (status) 1 else 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DayProductOffer(" +
                "id=$id, " +
                "resid=$resId, " +
                "delivery_type=$deliveryType, " +
                "pickup_type=$pickupType, " +
                "dinein_type=$dineinType, " +
                "day_product=$dayProduct, " +
                "menu_id=$menuId, " +
                "offer_id=$offerId, " +
                "product_qty=$productQty, " +
                "offer_qty=$offerQty, " +
                "status=$status, " +
                "created=$created, " +
                "modified=$modified)"
    }
}
