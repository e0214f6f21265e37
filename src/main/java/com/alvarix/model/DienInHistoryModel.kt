/*
 * Holds a dine-in order-history response, a customer plus a paginated order list, mapped from JSON
 * through the @SerializedName keys and passed between Android components as a Parcelable. Each
 * class writes its fields in a fixed order in writeToParcel, and its Parcel constructor reads them
 * back in exactly that order. Nullable non-String values are preceded by an int presence flag,
 * while Strings go through writeString and readString, which carry null themselves. Any field
 * added, removed or reordered must change in both methods, or every later read shifts onto the
 * wrong bytes.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Both fields are nullable, so an explicit JSON null or a 0 flag in the parcel gives null rather
 * than the empty defaults.
 */
data class DienInHistoryModel(

    @SerializedName("epos_customer")
    val eposCustomer: DineInRestaurantModel.EposCustomer? = DineInRestaurantModel.EposCustomer(),
    @SerializedName("order_history")
    val orderHistory: OrderHistory? = OrderHistory()
) : Parcelable {
    /**
     * Reads the customer flag and body first, then the history flag and body, matching the write
     * order below; parcelableCreator resolves EposCustomer's creator by its type.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<DineInRestaurantModel.EposCustomer>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderHistory.CREATOR.createFromParcel(parcel))

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eposCustomer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The customer writes its body inline into the same parcel, so the reader must consume
            // all of it before it reaches the orderHistory flag.
            eposCustomer.writeToParcel(parcel, flags)
        }
        if (orderHistory == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            orderHistory.writeToParcel(parcel, flags)
        }
    }


    data class OrderHistory(
        @SerializedName("current_page")
        val currentPage: Int? = 0,
        @SerializedName("data")
        val orderHistoryData: List<OrderHistoryData>? = emptyList(),
        @SerializedName("first_page_url")
        val firstPageUrl: String? = "",
        @SerializedName("from")
        val from: Int? = 0,
        @SerializedName("last_page")
        val lastPage: Int? = 0,
        @SerializedName("last_page_url")
        val lastPageUrl: String? = "",
        @SerializedName("links")
        val links: List<Link?>? = emptyList(),
        @SerializedName("next_page_url")
        val nextPageUrl: String? = "",
        @SerializedName("path")
        val path: String? = "",
        @SerializedName("per _page")
        val perPage: Int? = 0,
        @SerializedName("prev_page_url")
        val prevPageUrl: String? = "",
        @SerializedName("to")
        val to: Int? = 0,
        @SerializedName("total")
        val total: Int? = 0
    ) : Parcelable {
        /**
         * Reads are positional. For example, a list of two orders arrives as 1, 2, order, order;
         * an empty list arrives as 1, 0; and a null list is a lone 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The list is presized to the read count, and elements carry no per-item flag
                // because the element type is non-null.
                ArrayList<OrderHistoryData>(size).apply {
                    repeat(size) { add(parcelableCreator<OrderHistoryData>().createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Link?>(size).apply {
                    repeat(size) {
                        // Link entries each carry their own flag because the list allows null
                        // elements: [link, null] is written as 1, 2, 1, <link>, 0.
                        add(if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )


        data class Link(
            @SerializedName("active")
            val active: Boolean? = false,
            @SerializedName("label")
            val label: String? = "",
            @SerializedName("url")
            val url: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )


            override fun describeContents(): Int {
                return 0

            }

            // Writes active, label and url in the same order the Parcel constructor reads them.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (active == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (active) 1 else 0)
                }
                parcel.writeString(label)
                parcel.writeString(url)
            }

            override fun toString(): String {
                return "Link(active=$active, label=$label, url=$url)"

            }

            // The companion is named CREATOR so the Parcelable machinery can locate it;
            // OrderHistory's constructor also calls it directly for each non-null link.
            companion object CREATOR : Parcelable.Creator<Link> {
                override fun createFromParcel(parcel: Parcel): Link {
                    return Link(parcel)
                }

                /**
                 * Returns an all-null array of the requested size, which the framework fills when
                 * unparcelling typed arrays.
                 */
                override fun newArray(size: Int): Array<Link?> {
                    return arrayOfNulls(size)
                }
            }
        }


        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (currentPage == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(currentPage)
            }
            // Writes the flag, then the size, then each order body back to back; the reader uses
            // that size to know how many bodies to consume.
            if (orderHistoryData == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(orderHistoryData.size)
                for (data in orderHistoryData) {
                    data.writeToParcel(parcel, flags)
                }
            }
            // Strings need no flag here because writeString records null on its own.
            parcel.writeString(firstPageUrl)
            if (from == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(from)
            }
            if (lastPage == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(lastPage)
            }
            parcel.writeString(lastPageUrl)
            // Each entry is written with its own flag, so null links survive the round trip in
            // place.
            if (links == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(links.size)
                for (link in links) {
                    if (link == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        link.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(nextPageUrl)
            parcel.writeString(path)
            if (perPage == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(perPage)
            }
            parcel.writeString(prevPageUrl)
            if (to == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(to)
            }
            // total is the last value written, matching the last argument read in the Parcel
            // constructor.
            if (total == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(total)
            }
        }

        /**
         * Used by the outer Parcel constructor once the outer presence flag for orderHistory is 1.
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



    /**
     * Entry point the framework uses to rebuild the top-level model from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DienInHistoryModel> {
        override fun createFromParcel(parcel: Parcel): DienInHistoryModel {
            return DienInHistoryModel(parcel)
        }

        override fun newArray(size: Int): Array<DienInHistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
