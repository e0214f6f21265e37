/*
 * Carries one page of reservation results, filled from the JSON keys given by @SerializedName, and
 * lets it pass between Android components as a Parcel. writeToParcel writes the current page, the
 * last page, the list size and then each Reservation. createFromParcel reads these back in exactly
 * that order, so the two methods must change together.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReservationResponse(
    @SerializedName("current_page")
    val current_page: Int=0,
    @SerializedName("last_page")
    val last_page: Int=0,
    @SerializedName("data")
    var data : ArrayList<Reservation> = arrayListOf()
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(last_page)
        parcel.writeInt(data.size)
        // Runs once per item. An empty list writes only the size 0.
        for(i in 0..data.size-1){
            data[i].writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReservationResponse> {
        override fun createFromParcel(parcel: Parcel): ReservationResponse {
            val currentPage = parcel.readInt()
            val lastPage = parcel.readInt()
            // Reservations are written as a count followed by each item
            val size = parcel.readInt()
            val list = ArrayList<Reservation>(size)
            for (i in 0 until size) {
                // Each call must read exactly what Reservation.writeToParcel wrote for that item,
                // or every later value in the stream shifts.
                list.add(Reservation.CREATOR.createFromParcel(parcel))
            }
            return ReservationResponse(currentPage, lastPage, list)
        }

        override fun newArray(size: Int): Array<ReservationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
