/*
 * Holds one ingredient line of an order item as a Parcelable, so it can be passed in an Android
 * Parcel. writeToParcel writes every field in a fixed order, and CREATOR's createFromParcel reads
 * them back in that same order, so any change to the fields must be made in both places.
 */
package com.garrotra.mobilepos.data.model

import android.os.Parcel
import android.os.Parcelable

data class OrderItemIngredient(
    var _id: Int = 0,
    var _order_item_id: Int = 0,
    var id: String? = null,
    var order_item_id: String? = null,
    var order_id: String? = null,
    var updater_id: String? = null,
    var product_ingredient_id: String? = null,
    var ingredient_id: String? = null,
    var ingredient_name: String? = null,
    var price: Float = 0.0f,
    var total: Float = 0.0f,
    var quantity: Int = 0,
    var with: Boolean = false,
    var without: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemIngredient> =
            object : Parcelable.Creator<OrderItemIngredient> {
                override fun createFromParcel(parcel: Parcel): OrderItemIngredient {
                    // The values are read in the order of the constructor's parameters, which is
                    // also the order writeToParcel uses. A field added or moved in only one place
                    // shifts every later value, so a string could be read where a float was
                    // written.
                    return OrderItemIngredient(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<OrderItemIngredient?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        // Returns zero because the object holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_id)
        dest.writeInt(_order_item_id)
        // The nullable string fields are written as they are, and readString returns them as null
        // again.
        dest.writeString(id)
        dest.writeString(order_item_id)
        dest.writeString(order_id)
        dest.writeString(updater_id)
        dest.writeString(product_ingredient_id)
        dest.writeString(ingredient_id)
        dest.writeString(ingredient_name)
        dest.writeFloat(price)
        dest.writeFloat(total)
        dest.writeInt(quantity)
        // The booleans are written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (with) 1 else 0)
        dest.writeInt(if (without) 1 else 0)
    }
}
