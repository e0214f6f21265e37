/*
 * A restaurant voucher record that can check whether it applies to an order total and can be
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order, so any new field has to be added to both at the
 * same position.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString

data class RestaurantVoucher(
    var id: Int = 0,
    var restaurant_id: Int = 0,
    var day: String? = null,
    var voucher_code: String? = null,
    var delivery_type: String? = null,
    var pickup_type: String? = null,
    var order_type_id: String? = null,
    var device_type: String? = null,
    var type_offer: String? = null,
    var offer_mode: String? = null,
    var offer_value: Float = 0f,
    var calculated_percentage: Float = 0f,
    var calculated_total: Float = 0f,
    var minimum_value: Float = 0f,
    var multiple_value: Float = 0f,
    var voucher_amount: Float = 0f,
    var voucher_from: String? = null,
    var voucher_to: String? = null,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null,
    var voucher_message: String? = null,
    var voucher_title: String? = null
) : Parcelable {

    /**
     * True only when neither delivery_type nor pickup_type converts to an empty string through
     * toNonNullString and the total reaches minimum_value. For example, with minimum_value 10, a
     * total of 9.5 gives false and 10 gives true.
     */
    fun isValidForOrder(total: Float): Boolean =
        delivery_type.toNonNullString() != "" && pickup_type.toNonNullString() != "" && minimum_value <= total

    /**
     * The write sequence mirrors the constructor parameter order that createFromParcel reads back.
     * Swapping two calls of the same type would silently shift values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(day)
        parcel.writeString(voucher_code)
        parcel.writeString(delivery_type)
        parcel.writeString(pickup_type)
        parcel.writeString(order_type_id)
        parcel.writeString(device_type)
        parcel.writeString(type_offer)
        parcel.writeString(offer_mode)
        parcel.writeFloat(offer_value)
        parcel.writeFloat(calculated_percentage)
        parcel.writeFloat(calculated_total)
        parcel.writeFloat(minimum_value)
        parcel.writeFloat(multiple_value)
        parcel.writeFloat(voucher_amount)
        parcel.writeString(voucher_from)
        parcel.writeString(voucher_to)
        // Parcel has no boolean write here, so status is stored as 1 or 0 and restored with a != 0
        // test.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeString(voucher_message)
        parcel.writeString(voucher_title)
    }

    /**
     * Returns 0 because no fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field generated for this companion object named
     * CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantVoucher> {
        override fun createFromParcel(parcel: Parcel): RestaurantVoucher {
            return RestaurantVoucher(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RestaurantVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
