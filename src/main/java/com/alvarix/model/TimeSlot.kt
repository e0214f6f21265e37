/*
 * Parcelable slot holding time, id, name, date and day text plus a plusDay integer.
 */
package com.alvarix.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeSlot(
    var time: String?=null,
    var id: Int=0,
    var plusDay: Int=0,
    var name: String?=null,
    var date: String?=null,
    var day: String?=null,
) :Parcelable
