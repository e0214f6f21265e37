/*
 * Holds one offer record that can be passed between Android components as a Parcelable. offer_id
 * carries a comma-separated list of ids: getOffers splits it, and getProducts falls back to it
 * when offerProducts is null. writeToParcel and CREATOR must handle the fields in exactly the same
 * order, with offerProducts preceded by a presence flag and a count.
 */
package com.alvarix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString

@SuppressLint("ParcelCreator")
data class MultiplePriceOffer(
    var id: String? = null,
    var resid: String? = null,
    var delivery_type: String? = null,
    var pickup_type: String? = null,
    var dinein_type: Boolean = false,
    var purchase_price: Float = 0f,
    var offer_id: String? = null,
    var offer_qty: Int = 0,
    var offer_from: String? = null,
    var offer_to: String? = null,
    var status: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var offerProducts: ArrayList<OfferProduct>? = null,
) : Parcelable {
    fun getOffers(): List<String> {
        // Splits on commas, so "a,b" gives ["a", "b"] and a value without commas gives a single
        // entry.
        return offer_id.toNonNullString().split(",").toTypedArray().toList()
    }

    fun getProducts(): ArrayList<OfferProduct> {
        // A null offerProducts is not replaced: each call builds a new list with one OfferProduct
        // per id from getOffers.
        return offerProducts ?: ArrayList(getOffers().map {
            OfferProduct(it, false, 0)
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(resid)
            writeString(delivery_type)
            writeString(pickup_type)
            // The Boolean is stored as 1 or 0 and restored by readInt() != 0 in createFromParcel.
            writeInt(if (dinein_type) 1 else 0)
            writeFloat(purchase_price)
            writeString(offer_id)
            writeInt(offer_qty)
            writeString(offer_from)
            writeString(offer_to)
            writeString(status)
            writeString(created)
            writeString(modified)
            // The local copy lets the mutable property be smart-cast after the null check.
            val offerProducts = offerProducts
            if (offerProducts == null) {
                // 0 marks a null list; otherwise 1 is written, then the size, then each element,
                // and createFromParcel reads them back in that order.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(offerProducts.size)
                for (x in offerProducts) {
                    // writeValue records the value's type, and the reader casts each value back to
                    // OfferProduct.
                    writeValue(x)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiplePriceOffer> {
            override fun createFromParcel(parcel: Parcel): MultiplePriceOffer = MultiplePriceOffer(
                parcel.readString(),// 1
                parcel.readString(),// 2
                parcel.readString(),// 3
                parcel.readString(),// 4
                parcel.readInt() != 0,// 5
                parcel.readFloat(),// 6
                parcel.readString(),// 7
                parcel.readInt(),// 8
                parcel.readString(),// 9
                parcel.readString(),//10
                parcel.readString(),//11
                parcel.readString(),//12
                parcel.readString(),//13
                if (parcel.readInt() != 0) {
                    // The size written by writeToParcel controls how many values are read, so the
                    // stream stays aligned.
                    val size = parcel.readInt()
                    val offerProducts = ArrayList<OfferProduct>(size)
                    for (x in 0 until size) {
                        offerProducts.add(
                            parcel.readValue(MultiplePriceOffer::class.java.classLoader) as OfferProduct
                        )
                    }
                    offerProducts
                } else null,//14
            )

            override fun newArray(size: Int): Array<MultiplePriceOffer?> =
                arrayOfNulls(size)
        }
    }
}
