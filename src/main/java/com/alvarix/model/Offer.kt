/*
 * Holds one offer record as a mutable data class whose fields all default to zero, false or null,
 * and is Parcelable so it can be passed in Android bundles and intents.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Offer(
    var id: Int = 0,
    var resid: Int = 0,
    var first_user: String? = null,
    var normal: String? = null,
    var delivery_mode: String? = null,
    var free_percentage: Float = 0f,
    var free_price: Float = 0f,
    var normal_percentage: Float = 0f,
    var normal_price: Float = 0f,
    var offer_percentage: String? = null,
    var offer_price: String? = null,
    var offer_from: String? = null,
    var offer_to: String? = null,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null,
    var delivery_type: Boolean = false,
    var pickup_type: Boolean = false,
    var dinein_type: Boolean = false,
    var offer_mode: String? = null
) : Parcelable
