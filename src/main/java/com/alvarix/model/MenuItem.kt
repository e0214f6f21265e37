/*
 * Makes a menu entry Parcelable so it can travel through Android parcels. writeToParcel writes
 * every property in a fixed order, and the Parcel constructor reads them back in that same order,
 * so any added, removed or reordered property must change in both. Nested Variant and Menu lists
 * go through the companion's private helpers, and offers goes through writeValue and readValue.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so the class can be built with no arguments; restaurant_name is
 * the only non-null String.
 */
data class MenuItem(
    var id: Int=0,
    var parent_id: Int=0,
    var restaurant_id: Int=0,
    var menu_name: String?=null,
    var restaurant_name: String="",
    var menu_description: String? = null,
    var menu_image: String? = null,
    var menu_type: String? = null,
    var category_name: String? = null,
    var category_seo: String? = null,
    var sortorder: String? = null,
    var description: String? = null,
    var status: Boolean = false,
    var delete_status: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var product_percentage: String? = null,
    var image_url: String? = null,
    var thumb_url: String? = null,
    var menu_details: ArrayList<Variant?>? = null,
    var dinein_menu_details: ArrayList<Variant?>? = null,
    var menu: ArrayList<Menu>? = null,
    var dine_menu: ArrayList<Menu>? = null,
    var offers: AllOffers? = null,
    var showImage: Boolean =false
) : Parcelable {
    /**
     * The read order mirrors writeToParcel. A null restaurant_name in the parcel would throw at
     * the !! cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readVariantList(parcel),
        readVariantList(parcel),
        readMenuList(parcel),
        readMenuList(parcel),
        parcel.readValue(MenuItem::class.java.classLoader) as AllOffers?,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(parent_id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(menu_name)
        parcel.writeString(restaurant_name)
        parcel.writeString(menu_description)
        parcel.writeString(menu_image)
        parcel.writeString(menu_type)
        parcel.writeString(category_name)
        parcel.writeString(category_seo)
        parcel.writeString(sortorder)
        parcel.writeString(description)
        // Booleans are stored as 1 or 0 and read back with != 0, so any nonzero value means true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(delete_status)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeString(product_percentage)
        parcel.writeString(image_url)
        parcel.writeString(thumb_url)
        writeVariantList(parcel, menu_details, flags)
        writeVariantList(parcel, dinein_menu_details, flags)
        writeMenuList(parcel, menu, flags)
        writeMenuList(parcel, dine_menu, flags)
        // writeValue tags the value with its type, and the constructor reads it back using
        // MenuItem's class loader.
        parcel.writeValue(offers)
        parcel.writeInt(if (showImage) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion by the name CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
            return MenuItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuItem?> {
            return arrayOfNulls(size)
        }

        // Layout: presence flag, size, then a presence flag before each variant.
        private fun writeVariantList(parcel: Parcel, list: ArrayList<Variant?>?, flags: Int) {
            // A null list is a single 0, and the reader returns null when it sees it.
            if (list == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (variant in list) {
                // Null elements keep their slot as a 0 flag. For example, [v, null] writes 1, 2,
                // 1, v's data, 0.
                if (variant == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    variant.writeToParcel(parcel, flags)
                }
            }
        }

        private fun readVariantList(parcel: Parcel): ArrayList<Variant?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // A corrupt negative size would make the ArrayList constructor throw
            // IllegalArgumentException.
            val list = ArrayList<Variant?>(size)
            var i = 0
            while (i != size) {
                list.add(if (parcel.readInt() == 0) null else Variant.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }

        // Layout: presence flag, size, then each menu without its own flag.
        private fun writeMenuList(parcel: Parcel, list: ArrayList<Menu>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }

        private fun readMenuList(parcel: Parcel): ArrayList<Menu>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Menu>(size)
            var i = 0
            while (i != size) {
                // Each Menu consumes exactly the bytes its writeToParcel produced; otherwise every
                // later field is misread.
                list.add(Menu.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
