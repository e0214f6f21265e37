/*
 * Holds one order-history line as mutable properties: order and menu ids, names, prices, quantity,
 * timestamps and three optional nested objects. It can be written to and rebuilt from an Android
 * Parcel. writeToParcel writes every field in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR hands that constructor to the framework.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HistoryCart(
    var id: Int = 0,
    var order_id: Int = 0,
    var temp_orderid: Int = 0,
    var menu_id: Int = 0,
    var restaurant_id: Int = 0,
    var menu_name: String? = null,
    var subaddons_name: String? = null,
    var category_name: String? = null,
    var menu_price: Float = 0f,
    var offer_price: Float = 0f,
    var total_price: Float = 0f,
    var quantity: Int = 0,
    var menu_description: String? = null,
    var menu_image: String? = null,
    var session_id: String? = null,
    var customer_id: String? = null,
    var created: String? = null,
    var updated: String? = null,
    var restaurant_menu: MenuItem? = null,
    var restaurant: Restaurant? = null,
    val menu: Menu?=null
) : Parcelable {
    /**
     * Reads must match the write order in writeToParcel exactly, so a field added or moved in one
     * place must change in the other too.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // nested objects are preceded by a 0/1 presence marker
        if (parcel.readInt() == 0) null else MenuItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Restaurant>().createFromParcel(parcel),
        if (parcel.readInt() != 0) Menu.CREATOR.createFromParcel(parcel) else null,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order_id)
        parcel.writeInt(temp_orderid)
        parcel.writeInt(menu_id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(menu_name)
        parcel.writeString(subaddons_name)
        parcel.writeString(category_name)
        parcel.writeFloat(menu_price)
        parcel.writeFloat(offer_price)
        parcel.writeFloat(total_price)
        parcel.writeInt(quantity)
        parcel.writeString(menu_description)
        parcel.writeString(menu_image)
        parcel.writeString(session_id)
        parcel.writeString(customer_id)
        parcel.writeString(created)
        parcel.writeString(updated)
        // The local copy lets the mutable property smart-cast to non-null. A null item writes only
        // the 0 marker, so the reader gets null and consumes nothing more for it.
        val restaurant_menu = this.restaurant_menu
        if (restaurant_menu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant_menu.writeToParcel(parcel, flags)
        }
        // Same marker scheme as restaurant_menu. The reader rebuilds this object through
        // parcelableCreator rather than a hand-written CREATOR.
        val restaurant = this.restaurant
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant.writeToParcel(parcel, flags)
        }
        val menu = this.menu
        if (menu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            menu.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryCart> {
            override fun createFromParcel(parcel: Parcel) : HistoryCart {
                return HistoryCart(parcel)
            }

            // The framework fills the returned array itself, so it starts as all nulls of the
            // requested size.
            override fun newArray(size: Int): Array<HistoryCart?> {
                return arrayOfNulls(size)
            }
        }
    }

}
