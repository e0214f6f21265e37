/*
 * A parcelable offer record for a restaurant. Every field has a default, so it can be built with
 * no arguments.
 */
package com.alvarix.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferText(
var id: Int = 0,
var restaurant_id: Int = 0,
var offer_name: String? = null,
var status: String? = null,
var delete_status: String? = null,
var created: String? = null,
var modified: String? = null
) : Parcelable
