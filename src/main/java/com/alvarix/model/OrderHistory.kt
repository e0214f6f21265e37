/*
 * Holds one order's data and carries it across Android Parcel boundaries by hand-written
 * parceling. The Parcel constructor reads values in exactly the order writeToParcel writes them,
 * and the CREATOR companion hands that constructor to the framework. Each nullable nested list or
 * object is written with a 0/1 presence flag, and lists then add an element count. listOfFiles
 * carries only a count, with no flag. Any new property must be written and read at the same
 * position in both methods, or every later value is misread.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderHistory(
    var order_number:String?=null,
    var id:Int=0,
    var payment_method:String?=null,
    var order_grand_total:Float=0f,
    var payment_status:String?=null,
    var order_type:String?=null,
    var status:String?=null,
    var source_latitude:String?=null,
    var source_longitude:String?=null,
    var destination_latitude:String?=null,
    var destination_longitude:String?=null,
    var driver_id:Int=0,
    var charity_message:String?=null,
    var charity_amount:Float=0f,
    var preparation:String?=null,
    var created:String?=null,
    var modified:String?=null,
    var cart_view:ArrayList<HistoryCart>?=null,
    var restaurant:Restaurant?=null,
    var reviewsArray:ArrayList<Review>?=null,
    var reviews:Review?=null,
    var rating: Float=0f,
    var finalReview: Float=0f,
    var promotionList: ArrayList<Promotion>? = null,
    var complaint: String? = null,
    var logoUrl: String? = null,
    var orderStatus: String? = null,
    var selected: Boolean = false,
    var delivery_time: String = "",
    var delivery_date: String = "",
    var issue:String="",
    var issueDescription:String="",
    var listOfFiles:List<FileModel> = ArrayList(),

    ) : Parcelable {
    /**
     * Reads fields positionally, so any difference from writeToParcel's order shifts every read
     * that follows and corrupts the rest of the object.
     */
    constructor(parcel: Parcel) : this(
        order_number = parcel.readString(),
        id = parcel.readInt(),
        payment_method = parcel.readString(),
        order_grand_total = parcel.readFloat(),
        payment_status = parcel.readString(),
        order_type = parcel.readString(),
        status = parcel.readString(),
        source_latitude = parcel.readString(),
        source_longitude = parcel.readString(),
        destination_latitude = parcel.readString(),
        destination_longitude = parcel.readString(),
        driver_id = parcel.readInt(),
        charity_message = parcel.readString(),
        charity_amount = parcel.readFloat(),
        preparation = parcel.readString(),
        created = parcel.readString(),
        modified = parcel.readString(),
        cart_view = if (parcel.readInt() == 0) null else ArrayList<HistoryCart>().apply {
            // This runs only after a presence flag of 1, and the next int is the element count.
            // For example, flag 1 and count 2 read two HistoryCart entries, while flag 0 gives
            // null and reads no count.
            repeat(parcel.readInt()) {
                add(HistoryCart.CREATOR.createFromParcel(parcel))
            }
        },
        restaurant = if (parcel.readInt() == 0) null else parcelableCreator<Restaurant>().createFromParcel(parcel),
        reviewsArray = if (parcel.readInt() == 0) null else ArrayList<Review>().apply {
            repeat(parcel.readInt()) {
                add(Review.CREATOR.createFromParcel(parcel))
            }
        },
        reviews = if (parcel.readInt() == 0) null else Review.CREATOR.createFromParcel(parcel),
        rating = parcel.readFloat(),
        finalReview = parcel.readFloat(),
        promotionList = if (parcel.readInt() == 0) null else ArrayList<Promotion>().apply {
            repeat(parcel.readInt()) {
                add(Promotion.CREATOR.createFromParcel(parcel))
            }
        },
        complaint = parcel.readString(),
        logoUrl = parcel.readString(),
        orderStatus = parcel.readString(),
        selected = parcel.readInt() != 0,
        delivery_time = parcel.readString()!!,
        delivery_date = parcel.readString()!!,
        issue = parcel.readString()!!,
        issueDescription = parcel.readString()!!,
        listOfFiles = ArrayList<FileModel>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<FileModel>().createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * Nested objects receive the same flags value, and everything is written in the order the
     * Parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_number)
        parcel.writeInt(id)
        parcel.writeString(payment_method)
        parcel.writeFloat(order_grand_total)
        parcel.writeString(payment_status)
        parcel.writeString(order_type)
        parcel.writeString(status)
        parcel.writeString(source_latitude)
        parcel.writeString(source_longitude)
        parcel.writeString(destination_latitude)
        parcel.writeString(destination_longitude)
        parcel.writeInt(driver_id)
        parcel.writeString(charity_message)
        parcel.writeFloat(charity_amount)
        parcel.writeString(preparation)
        parcel.writeString(created)
        parcel.writeString(modified)
        // An empty list writes flag 1 and count 0, so it is restored as an empty list rather than
        // as null.
        if (cart_view == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            parcel.writeInt(cart_view!!.size)
            for (c in cart_view!!) c.writeToParcel(parcel, flags)
        }
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant!!.writeToParcel(parcel, flags)
        }
        if (reviewsArray == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewsArray!!.size)
            for (r in reviewsArray!!) r.writeToParcel(parcel, flags)
        }
        // reviews is a single Review, so after its flag it is written directly, with no count.
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviews!!.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(rating)
        parcel.writeFloat(finalReview)
        if (promotionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotionList!!.size)
            for (p in promotionList!!) p.writeToParcel(parcel, flags)
        }
        parcel.writeString(complaint)
        parcel.writeString(logoUrl)
        parcel.writeString(orderStatus)
        // The boolean is stored as an int because it is written with writeInt rather than a
        // boolean-specific call.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(delivery_time)
        parcel.writeString(delivery_date)
        parcel.writeString(issue)
        parcel.writeString(issueDescription)

        // Only the count is written, with no null flag, because listOfFiles is declared non-null;
        // this matches the reader.
        parcel.writeInt(listOfFiles.size)
        for (file in listOfFiles) {
            file.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }



    /**
     * The companion is named CREATOR, which is the field name Android looks up to rebuild
     * Parcelable instances. newArray returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            return OrderHistory(parcel)
        }

        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}
