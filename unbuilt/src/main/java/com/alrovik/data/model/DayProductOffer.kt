/*
 * Holds one day-product offer record and lets Android pass it between components through a Parcel.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the object by reading
 * them back in that same order, so both must change together.
 */
package com.alrovik.data.model

import android.os.Parcel
import android.os.Parcelable

data class DayProductOffer(
  var id: Int = 0,
  var resid: Int = 0,
  var delivery_type: Boolean = false,
  var pickup_type: Boolean = false,
  var dinein_type: Boolean = false,
  var day_product: String? = null,
  var menu_id: Int = 0,
  var offer_id: Int = 0,
  var product_qty: Int = 0,
  var offer_qty: Int = 0,
  var status: Boolean = false,
  var created: String? = null,
  var modified: String? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
    dest.writeInt(this.resid)
    // Parcel has no boolean write here, so each flag is stored as an int: true becomes 1, false
    // becomes 0.
    dest.writeInt(if (this.delivery_type) 1 else 0)
    dest.writeInt(if (this.pickup_type) 1 else 0)
    dest.writeInt(if (this.dinein_type) 1 else 0)
    // Nullable strings are written as-is and come back null when they were null.
    dest.writeString(this.day_product)
    dest.writeInt(this.menu_id)
    dest.writeInt(this.offer_id)
    dest.writeInt(this.product_qty)
    dest.writeInt(this.offer_qty)
    dest.writeInt(if (this.status) 1 else 0)
    dest.writeString(this.created)
    dest.writeString(this.modified)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DayProductOffer> =
      object : Parcelable.Creator<DayProductOffer> {
        override fun createFromParcel(source: Parcel): DayProductOffer {
          // Arguments are positional, so each read must match the constructor's parameter order;
          // for example, a third int of 1 sets delivery_type to true.
          return DayProductOffer(
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readString(),
            source.readString()
          )
        }

        override fun newArray(size: Int): Array<DayProductOffer?> {
          return arrayOfNulls(size)
        }
      }
  }
}
