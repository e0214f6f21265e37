/*
 * Menu holds one menu item's data and carries it between Android components through a Parcel. The
 * secondary constructor reads values in exactly the order writeToParcel writes them, so the two
 * must always change together. Booleans travel as ints, the two fixed lists as a size followed by
 * their items, and the nullable variants list with an extra marker first. Equality and hashing
 * depend only on id, so two items with the same id but different quantityInCart or variants count
 * as equal in sets, maps and list lookups.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString
import java.util.Objects

/**
 * Because equals, hashCode and toString are overridden, only copy and the componentN functions
 * still come from the data class, and copy keeps all fields, including quantityInCart.
 */
data class Menu(
    var id: Int = 0,
    var restaurant_id: Int = 0,
    var category_id: Int = 0,
    var menu_name: String? = null,
    var is_suggest: Int = 0,
    var price_option: String? = null,
    var menu_description: String? = null,
    var image_url: String? = null,
    var menu_type: String? = null,
    var menu_addon: String? = null,
    var popular_dish: String? = null,
    var featured: String? = null,
    var spicy_dish: String? = null,
    var favourite: String? = null,
    var status: String? = null,
    var delete_status: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var sortorder: Int = 0,
    var sortOrder: Int = 0,
    var short_name: String? = null,
    var vegetarian: Boolean = false,
    var contains_nuts: Boolean = false,
    var milk: Boolean = false,
    var mustard: Boolean = false,
    var eggs: Boolean = false,
    var fish: Boolean = false,
    var gluten_free: Boolean = false,
    var halal: Boolean = false,
    var koshar: Boolean = false,
    var vegan: Boolean = false,
    var crustaceans: Boolean = false,
    var molluscs: Boolean = false,
    var sulphur_dioxide: Boolean = false,
    var sulphites: Boolean = false,
    var showImage: Boolean = false,
    var quantityInCart: Int = 0,
    var category: Category? = null,
    var product_percentage: String? = null,
    var menu_details: ArrayList<Variant> = ArrayList(),
    var dinein_menu_details: ArrayList<Variant> = ArrayList(),
    var variants: ArrayList<Variant>? = ArrayList(),
    val product_day: String = "",
    val product_order_type: String = ""

) : Parcelable {

    // A Parcel stores no field names, so each read here is matched to a write purely by position.
    // Inserting or reordering a single read shifts every later value and corrupts the whole item.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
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
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readValue(Menu::class.java.classLoader) as Category?,
         parcel.readString(),
        ArrayList<Variant>().apply {
            // This count is the size written just before the menu_details items. Each Variant is
            // rebuilt by its own CREATOR, which must consume exactly the bytes its writeToParcel
            // produced so that the next count lands in the right place.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(Variant.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<Variant>().apply {
            // dinein_menu_details uses the same size-then-items layout. Neither list can be null,
            // so no marker comes before it.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(Variant.CREATOR.createFromParcel(parcel))
            }
        },
        // A zero marker means the list was null; otherwise the size and items follow
        parcel.readInt().let { marker ->
            if (marker == 0) null else ArrayList<Variant>().apply {
                // For example, a variants list of two items is written as 1, 2 and then the two
                // variants, while a null list is written as a single 0 with nothing after it.
                val count = parcel.readInt()
                for (i in 0 until count) {
                    add(Variant.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
        )

    // The flags value is passed unchanged to every nested Variant, so the whole item is written
    // under the same flags.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(restaurant_id)
        parcel.writeInt(category_id)
        parcel.writeString(menu_name)
        parcel.writeInt(is_suggest)
        parcel.writeString(price_option)
        parcel.writeString(menu_description)
        parcel.writeString(image_url)
        parcel.writeString(menu_type)
        parcel.writeString(menu_addon)
        parcel.writeString(popular_dish)
        parcel.writeString(featured)
        parcel.writeString(spicy_dish)
        parcel.writeString(favourite)
        parcel.writeString(status)
        parcel.writeString(delete_status)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeInt(sortorder)
        parcel.writeInt(sortOrder)
        parcel.writeString(short_name)
        // Each boolean is written as 1 or 0. The reading side treats any nonzero value as true.
        parcel.writeInt(if (vegetarian) 1 else 0)
        parcel.writeInt(if (contains_nuts) 1 else 0)
        parcel.writeInt(if (milk) 1 else 0)
        parcel.writeInt(if (mustard) 1 else 0)
        parcel.writeInt(if (eggs) 1 else 0)
        parcel.writeInt(if (fish) 1 else 0)
        parcel.writeInt(if (gluten_free) 1 else 0)
        parcel.writeInt(if (halal) 1 else 0)
        parcel.writeInt(if (koshar) 1 else 0)
        parcel.writeInt(if (vegan) 1 else 0)
        parcel.writeInt(if (crustaceans) 1 else 0)
        parcel.writeInt(if (molluscs) 1 else 0)
        parcel.writeInt(if (sulphur_dioxide) 1 else 0)
        parcel.writeInt(if (sulphites) 1 else 0)
        parcel.writeInt(if (showImage) 1 else 0)
        parcel.writeInt(quantityInCart)
        // writeValue writes a type tag before the value. The matching readValue uses Menu's class
        // loader to turn that tag back into a Category.
        parcel.writeValue(category)

        parcel.writeString(product_percentage)
        // The size is written before the items so the reader knows how many Variant records to
        // consume.
        parcel.writeInt(menu_details.size)
        menu_details.forEach { it.writeToParcel(parcel, flags) }


        parcel.writeInt(dinein_menu_details.size)
        dinein_menu_details.forEach { it.writeToParcel(parcel, flags) }


        // Writing nullable variants list: a null marker, then size and items
        val variants = this.variants
        parcel.writeInt(if (variants == null) 0 else 1)
        if (variants != null) {
            parcel.writeInt(variants.size)
            variants.forEach { it.writeToParcel(parcel, flags) }
        }

        // These two fields are non-null Strings, which keeps the matching readString()!! calls in
        // the constructor from throwing on data written here.
        parcel.writeString(product_day)
        parcel.writeString(product_order_type)
    }

    // Zero means that none of the flattened values carry special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Menu> = object : Parcelable.Creator<Menu> {
            override fun createFromParcel(parcel: Parcel): Menu {
                return Menu(parcel)
            }

            // The array starts filled with nulls, and the caller fills it in.
            override fun newArray(size: Int): Array<Menu?> {
                return arrayOfNulls(size)
            }
        }
    }

    // When toNonNullString of product_percentage is empty, this returns 0f. Otherwise it parses
    // the text, so "12.5" becomes 12.5f and non-numeric text throws NumberFormatException.
    fun getProductPercentage(): Float {
        return if (product_percentage.toNonNullString() == "") {
            0f
        } else {
            product_percentage!!.toFloat()
        }
    }

    // The javaClass check means a subclass instance never equals a plain Menu, even when the ids
    // match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val menu = other as Menu
        return id == menu.id
    }

    // The hash uses only id, matching equals. If id changes after the item is put in a hash-based
    // collection, the item can no longer be found there.
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    // Every field is listed, and the nested lists and category print through their own toString.
    override fun toString(): String {
        return "Menu(id=$id, restaurant_id=$restaurant_id, category_id=$category_id, menu_name=$menu_name, " +
                "is_suggest=$is_suggest, price_option=$price_option, menu_description=$menu_description, " +
                "image_url=$image_url, menu_type=$menu_type, menu_addon=$menu_addon, popular_dish=$popular_dish, " +
                "featured=$featured, spicy_dish=$spicy_dish, favourite=$favourite, status=$status, " +
                "delete_status=$delete_status, created=$created, modified=$modified, sortorder=$sortorder, " +
                "sortOrder=$sortOrder, short_name=$short_name, vegetarian=$vegetarian, contains_nuts=$contains_nuts, " +
                "milk=$milk, mustard=$mustard, eggs=$eggs, fish=$fish, gluten_free=$gluten_free, halal=$halal, " +
                "koshar=$koshar, vegan=$vegan, crustaceans=$crustaceans, molluscs=$molluscs, " +
                "sulphur_dioxide=$sulphur_dioxide, sulphites=$sulphites, showImage=$showImage, " +
                "quantityInCart=$quantityInCart, category=$category, product_percentage=$product_percentage, " +
                "menu_details=$menu_details, dinein_menu_details=$dinein_menu_details, variants=$variants, product_day=$product_day, product_order_type=$product_order_type)"
    }

}
