/*
 * OrderDetail holds one order's customer, address, pricing, payment, driver and status data, and
 * turns it into an Android Parcel and back so it can travel between components. writeToParcel
 * writes every constructor property in one fixed sequence, and Creator.createFromParcel reads the
 * same sequence back by position, so the two methods together define the binary layout. Nested
 * objects (reviews, card_view) are preceded by a 1/0 presence flag. Lists carry an element count,
 * and cart_view also has a presence flag. The companion's CREATOR is what the framework uses to
 * rebuild instances.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so OrderDetail() builds an empty order with 0 numbers and null
 * strings. All properties except surcharges are var, so callers can change them after parsing. As
 * a data class, equals, hashCode and copy cover every constructor property, including the nested
 * review, cart list, payment method and surcharge list.
 */
data class OrderDetail(
    var id: Int = 0,
    var order_number: String? = null,
    var restaurant_id: Int = 0,
    var customer_id: Int = 0,
    var driver_id: Int = 0,
    var ref_number: String? = null,
    var customer_name: String? = null,
    var customer_email: String? = null,
    var customer_phone: String? = null,
    var source_latitude: String? = null,
    var source_longitude: String? = null,
    var destination_latitude: String? = null,
    var destination_longitude: String? = null,
    var flat_no: String? = null,
    var google_address: String? = null,
    var address: String? = null,
    var landmark: String? = null,
    var state_name: String? = null,
    var city_name: String? = null,
    var location_name: String? = null,
    var user_type: String? = null,
    var order_type: String? = null,
    var assoonas: String? = null,
    var order_description: String? = null,

    // Dates/times
    var delivery_date: String? = null,
    var delivery_time: String? = null,
    var delivery_time_slot: String? = null,
    var delivered_time: String? = null,

    // Amounts
    var offer_percentage: Float = 0.0f,
    var offer_amount: Float = 0.0f,
    var day_offer: Float = 0.0f,
    var tax_percentage: Float = 0.0f,
    var tax_amount: Float = 0.0f,
    var delivery_charge: Float = 0.0f,
    var service_charge: Float = 0.0f,

    var voucher_code: String? = null,
    var voucher_percentage: Float = 0.0f,
    var voucher_amount: Float = 0.0f,
    var tip_percentage: String? = null,
    var tip_amount: Float = 0.0f,
    var gratuity: Float = 0.0f,
    var order_sub_total: Float = 0.0f,
    var order_grand_total: Float = 0.0f,
    var cardfee_percentage: Float = 0.0f,
    var cardfee_price: Float = 0.0f,

    var payment_status: String? = null,
    var payment_method: String? = null,
    var card_id: Int = 0,
    var payment_wallet: String? = null,
    var paid_full: String? = null,
    var split_payment: String? = null,
    var wallet_amount: Float = 0.0f,

    var transaction_id: String? = null,
    var reward_used: String? = null,
    var distance: String? = null,
    var driver_invoice: String? = null,
    var driver_invoice_number: String? = null,
    var driver_deliver_date: String? = null,
    var driver_charge: Float = 0.0f,
    var failed_reason: String? = null,
    var order_point: Float = 0.0f,
    var spent_point: Float = 0.0f,
    var reward_offer: Float = 0.0f,
    var reward_offer_percentage: Float = 0.0f,

    var stripe_customerid: String? = null,
    var payerID: String? = null,
    var paymentToken: String? = null,
    var paymentID: String? = null,

    var order_proof: String? = null,
    var payout_type: String? = null,
    var payout_amount: Float = 0.0f,
    var status: String? = null,
    var type: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var completed_time: String? = null,
    var preparation: String? = null,

    var dont_bell: Int = 0,
    var dont_cutlery: Int = 0,
    var is_favourite: Int = 0,
    var charity_amount: Int = 0,
    var driver_tip: Int = 0,

    var charity_message: String? = null,
    var delivery_instruction: String? = null,

    // Review object
    var reviews: Review? = null,

    var cart_view: ArrayList<HistoryCart>? = null,

    // Payment method object
    var card_view: PaymentMethod? = null,

    // Surcharges list
    val surcharges: List<SurchargeOnline> = ArrayList()
) : Parcelable {

    // The write order here is the parcel format, and createFromParcel reads it back purely by
    // position. A field added, removed or reordered in one method but not the other shifts every
    // later read. For example, a missing writeInt would make the following readString consume the
    // wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Int and Float values always take a slot. writeString also accepts null, so nullable
            // string properties come back as null rather than as an empty string.
            writeInt(id)
            writeString(order_number)
            writeInt(restaurant_id)
            writeInt(customer_id)
            writeInt(driver_id)
            writeString(ref_number)
            writeString(customer_name)
            writeString(customer_email)
            writeString(customer_phone)
            writeString(source_latitude)
            writeString(source_longitude)
            writeString(destination_latitude)
            writeString(destination_longitude)
            writeString(flat_no)
            writeString(google_address)
            writeString(address)
            writeString(landmark)
            writeString(state_name)
            writeString(city_name)
            writeString(location_name)
            writeString(user_type)
            writeString(order_type)
            writeString(assoonas)
            writeString(order_description)
            writeString(delivery_date)
            writeString(delivery_time)
            writeString(delivery_time_slot)
            writeString(delivered_time)
            // The monetary and percentage values are written as Float, so createFromParcel must
            // use readFloat in exactly these positions.
            writeFloat(offer_percentage)
            writeFloat(offer_amount)
            writeFloat(day_offer)
            writeFloat(tax_percentage)
            writeFloat(tax_amount)
            writeFloat(delivery_charge)
            writeFloat(service_charge)
            writeString(voucher_code)
            writeFloat(voucher_percentage)
            writeFloat(voucher_amount)
            writeString(tip_percentage)
            writeFloat(tip_amount)
            writeFloat(gratuity)
            writeFloat(order_sub_total)
            writeFloat(order_grand_total)
            writeFloat(cardfee_percentage)
            writeFloat(cardfee_price)
            writeString(payment_status)
            writeString(payment_method)
            // card_id is an Int placed between string fields, so its reader must also sit between
            // the matching readString calls.
            writeInt(card_id)
            writeString(payment_wallet)
            writeString(paid_full)
            writeString(split_payment)
            writeFloat(wallet_amount)
            writeString(transaction_id)
            writeString(reward_used)
            writeString(distance)
            writeString(driver_invoice)
            writeString(driver_invoice_number)
            writeString(driver_deliver_date)
            writeFloat(driver_charge)
            writeString(failed_reason)
            writeFloat(order_point)
            writeFloat(spent_point)
            writeFloat(reward_offer)
            writeFloat(reward_offer_percentage)
            writeString(stripe_customerid)
            writeString(payerID)
            writeString(paymentToken)
            writeString(paymentID)
            writeString(order_proof)
            writeString(payout_type)
            writeFloat(payout_amount)
            writeString(status)
            writeString(type)
            writeString(created)
            writeString(modified)
            writeString(completed_time)
            writeString(preparation)
            // These five Int values are written back to back, so swapping two of them in only one
            // method would silently exchange their values rather than fail.
            writeInt(dont_bell)
            writeInt(dont_cutlery)
            writeInt(is_favourite)
            writeInt(charity_amount)
            writeInt(driver_tip)
            writeString(charity_message)
            writeString(delivery_instruction)
            // A 1 followed by the review's own data means present, and a lone 0 means null. The
            // reader treats 0 as null and any other value as present.
            if (reviews != null) {
                parcel.writeInt(1)
                reviews!!.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }

            // The layout is flag, count, then items. For example, two carts are written as 1, 2,
            // cart0, cart1, and null is written as a single 0. An empty but non-null list is
            // written as 1, 0 and comes back as an empty list, not null.
            if (cart_view != null) {
                parcel.writeInt(1)
                parcel.writeInt(cart_view!!.size) // Write the size of the list

                // Write each item in the list
                for (item in cart_view!!) {
                    // Each cart writes itself with the same flags. The reader rebuilds it with
                    // HistoryCart.CREATOR, so the two must stay compatible.
                    item.writeToParcel(parcel, flags)
                }
            } else {
                parcel.writeInt(0) // Indicate that cart_view is null
            }


            // Write card_view PaymentMethod object
            if (card_view != null) {
                // The same presence-flag scheme as reviews applies, and the reader rebuilds the
                // object through PaymentMethod.CREATOR.
                parcel.writeInt(1)
                card_view!!.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            // surcharges is a non-null val, so it gets no presence flag, only a count. An empty
            // list writes just 0, and the reader's run block then reads no items.
            writeInt(surcharges.size)
            for (surcharge in surcharges) {
                surcharge.writeToParcel(this, flags)
            }
        }
    }

    // Describe the kinds of special objects contained in this Parcelable's marshaled representation
    override fun describeContents(): Int {
        // A value of 0 reports that OrderDetail itself puts no special objects, such as file
        // descriptors, into the parcel.
        return 0
    }

    // The creator that Android uses to rebuild OrderDetail from a parcel or to allocate arrays of
    // it. A single instance is held in the companion's CREATOR.
    class Creator : Parcelable.Creator<OrderDetail> {
        // Reads the fields in the order written by writeToParcel
        override fun createFromParcel(parcel: Parcel): OrderDetail {
            // Kotlin evaluates named arguments in the order they appear at the call site. The
            // textual order of this argument list is therefore the read order, and it must match
            // the write sequence in writeToParcel.
            return OrderDetail(
                id = parcel.readInt(),
                order_number = parcel.readString(),
                restaurant_id = parcel.readInt(),
                customer_id = parcel.readInt(),
                driver_id = parcel.readInt(),
                ref_number = parcel.readString(),
                customer_name = parcel.readString(),
                customer_email = parcel.readString(),
                customer_phone = parcel.readString(),
                source_latitude = parcel.readString(),
                source_longitude = parcel.readString(),
                destination_latitude = parcel.readString(),
                destination_longitude = parcel.readString(),
                flat_no = parcel.readString(),
                google_address = parcel.readString(),
                address = parcel.readString(),
                landmark = parcel.readString(),
                state_name = parcel.readString(),
                city_name = parcel.readString(),
                location_name = parcel.readString(),
                user_type = parcel.readString(),
                order_type = parcel.readString(),
                assoonas = parcel.readString(),
                order_description = parcel.readString(),
                delivery_date = parcel.readString(),
                delivery_time = parcel.readString(),
                delivery_time_slot = parcel.readString(),
                delivered_time = parcel.readString(),
                offer_percentage = parcel.readFloat(),
                offer_amount = parcel.readFloat(),
                day_offer = parcel.readFloat(),
                tax_percentage = parcel.readFloat(),
                tax_amount = parcel.readFloat(),
                delivery_charge = parcel.readFloat(),
                service_charge = parcel.readFloat(),
                voucher_code = parcel.readString(),
                voucher_percentage = parcel.readFloat(),
                voucher_amount = parcel.readFloat(),
                tip_percentage = parcel.readString(),
                tip_amount = parcel.readFloat(),
                gratuity = parcel.readFloat(),
                order_sub_total = parcel.readFloat(),
                order_grand_total = parcel.readFloat(),
                cardfee_percentage = parcel.readFloat(),
                cardfee_price = parcel.readFloat(),
                payment_status = parcel.readString(),
                payment_method = parcel.readString(),
                card_id = parcel.readInt(),
                payment_wallet = parcel.readString(),
                paid_full = parcel.readString(),
                split_payment = parcel.readString(),
                wallet_amount = parcel.readFloat(),
                transaction_id = parcel.readString(),
                reward_used = parcel.readString(),
                distance = parcel.readString(),
                driver_invoice = parcel.readString(),
                driver_invoice_number = parcel.readString(),
                driver_deliver_date = parcel.readString(),
                driver_charge = parcel.readFloat(),
                failed_reason = parcel.readString(),
                order_point = parcel.readFloat(),
                spent_point = parcel.readFloat(),
                reward_offer = parcel.readFloat(),
                reward_offer_percentage = parcel.readFloat(),
                stripe_customerid = parcel.readString(),
                payerID = parcel.readString(),
                paymentToken = parcel.readString(),
                paymentID = parcel.readString(),
                order_proof = parcel.readString(),
                payout_type = parcel.readString(),
                payout_amount = parcel.readFloat(),
                status = parcel.readString(),
                type = parcel.readString(),
                created = parcel.readString(),
                modified = parcel.readString(),
                completed_time = parcel.readString(),
                preparation = parcel.readString(),
                dont_bell = parcel.readInt(),
                dont_cutlery = parcel.readInt(),
                is_favourite = parcel.readInt(),
                charity_amount = parcel.readInt(),
                driver_tip = parcel.readInt(),
                charity_message = parcel.readString(),
                delivery_instruction = parcel.readString(),
                reviews = if (parcel.readInt() == 0) null else Review.CREATOR.createFromParcel(parcel),
                cart_view = if (parcel.readInt() == 0) {
                    // A flag of 0 means cart_view was null when written. Neither a count nor any
                    // items follow.
                    null
                } else {
                    // The count is read right after the flag, matching the write side, and is used
                    // as the initial capacity. The loop then consumes exactly that many cart
                    // records.
                    val size = parcel.readInt()
                    val list = ArrayList<HistoryCart>(size)
                    for (i in 0 until size) {
                        list.add(HistoryCart.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                card_view = if (parcel.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(parcel),
                surcharges = run {
                    // No flag is read here, because writeToParcel writes the surcharge count
                    // directly. The result is always a non-null list.
                    val size = parcel.readInt()
                    val list = ArrayList<SurchargeOnline>(size)
                    for (i in 0 until size) {
                        // parcelableCreator obtains SurchargeOnline's Parcelable creator and is
                        // called once per item. Each surcharge is read with that creator,
                        // mirroring the item's own writeToParcel.
                        list.add(parcelableCreator<SurchargeOnline>().createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * The framework uses this to allocate a typed array with all slots null, to be filled in
         * when it unmarshals an array of orders.
         */
        override fun newArray(size: Int): Array<OrderDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetail> = Creator()
    }
}
