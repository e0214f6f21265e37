/*
 * Reward settings are moved between Android components through a Parcel as thirteen flat values
 * written in declaration order and read back in that order by CREATOR. It holds no nested objects
 * or null flags. Strings may be null, and the numeric fields default to zero when the object is
 * built without arguments.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class Rewards(
    var id: Int=0,
    var reward_option: String?=null,
    var reward_amount: Float=0.0f,
    var reward_point: Float=0.0f,
    var reward_totalpoint: Int=0,
    var reward_percentage: Float=0.0f,
    var reward_validity: String?=null,
    var value_type: Int=0,
    var miximum_value: Float=0.0f,
    var minimum_order: Float=0.0f,
    var redeem_order: Float=0.0f,
    var created: String?=null,
    var modified: String?=null,
):Parcelable {

    /**
     * Ints, floats and strings are interleaved, so each write must use the same type and position
     * as its read. A float written where an int is read would silently misplace all later fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(reward_option)
        parcel.writeFloat(reward_amount)
        parcel.writeFloat(reward_point)
        parcel.writeInt(reward_totalpoint)
        parcel.writeFloat(reward_percentage)
        parcel.writeString(reward_validity)
        parcel.writeInt(value_type)
        parcel.writeFloat(miximum_value)
        parcel.writeFloat(minimum_order)
        parcel.writeFloat(redeem_order)
        parcel.writeString(created)
        parcel.writeString(modified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rewards> {
        /**
         * Arguments are positional. For example, the third read is a float that lands in
         * reward_amount, and the eighth is an int that lands in value_type.
         */
        override fun createFromParcel(parcel: Parcel): Rewards {
            return Rewards(
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Filled with nulls at the requested size, for Parcel array reads.
         */
        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }
}
