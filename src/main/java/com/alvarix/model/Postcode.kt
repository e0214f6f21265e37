/*
 * Parcelable, mutable address record; post_code and postcode are separate fields, and coordinates
 * stay strings.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Postcode(
    var post_code: String? = null,
    var postcode: String? = null,
    var street: String? = null,
    var dependent_locality: String? = null,
    var post_town: String? = null,
    var latitude: String? = null,
    var longitude: String? = null
) : Parcelable
