/*
 * Parcelable weekly schedule holding one nullable time-slot string for each day from Monday to
 * Sunday.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantTiming(
    val mondayTimeSlot: String? = null,
    val tueTimeSlot: String? = null,
    val wedTimeSlot: String? = null,
    val thurTimeSlot: String? = null,
    val friTimeSlot: String? = null,
    val satTimeSlot: String? = null,
    val sunTimeSlot: String? = null
) : Parcelable
