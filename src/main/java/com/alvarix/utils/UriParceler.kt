/*
 * Lets Parcelize store a nullable Uri as its string and rebuild it with Uri.parse; null stays
 * null.
 */
package com.alvarix.utils

import android.net.Uri
import android.os.Parcel
import kotlinx.parcelize.Parceler

object UriParceler : Parceler<Uri?> {
    override fun create(parcel: Parcel): Uri? {
        return parcel.readString()?.let { Uri.parse(it) }
    }

    override fun Uri?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
