/*
 * Describes a priced sub add-on tied to a main add-on and a category, with three selection flags,
 * and made parcelable by Parcelize.
 */
package com.alvarix.model

import android.os.Parcelable

import java.util.Objects

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubAddOn(
    var id: Int = 0,
    var mainaddons_id: Int = 0,
    var category_id: Int = 0,
    var subaddons_name: String? = null,
    var subaddons_price: Float = 0.0f,
    var selected: Boolean = false,
    var selectedForView: Boolean = false,
    var isAllSelected: Boolean = false,
) : Parcelable {

    // Equality and hashing depend on the id only.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The exact class check means only another SubAddOn can match.
        if (o == null || SubAddOn::class.java != o.javaClass) return false
        // Destructuring reads component1, which is the id, so names, prices and flags never affect
        // equality.
        val (id1) = o as SubAddOn
        return id == id1
    }

    override fun hashCode(): Int {
        // The hash uses the id alone to stay consistent with equals, so toggling selection flags
        // keeps an add-on findable in hash sets.
        return Objects.hash(id)
    }

    override fun toString(): String {
        return "SubAddOn(id=$id, mainaddons_id=$mainaddons_id, category_id=$category_id, subaddons_name=$subaddons_name, subaddons_price=$subaddons_price, selected=$selected, selectedForView=$selectedForView, isAllSelected=$isAllSelected)"
    }
}
