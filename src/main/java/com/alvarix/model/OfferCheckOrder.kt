/*
 * Holds the order, customer, delivery, pricing and reward fields together with three offer lists.
 * The products and offerQuantity properties read eligible_offers again on each access. Most fields
 * are nullable strings that stay null until a caller sets them.
 */
package com.alvarix.model

class OfferCheckOrder {

    var offerProducts: ArrayList<OfferProduct>? = null

    var eligible_offers: ArrayList<OfferProduct>? = null

    var applied_offers: ArrayList<CartItem>? = null

    val products: ArrayList<OfferProduct>
        get() {
            val arrayList: ArrayList<OfferProduct> = ArrayList()
            // Each eligible offer becomes a new unchecked OfferProduct with quantity 0, named by
            // its menu_name. Both !! operators throw if eligible_offers or any menu_name is null.
            eligible_offers!!.forEach {
                arrayList.add(OfferProduct(it.menu_name!!, false, 0))
            }
            return arrayList
        }

    // Quantity of the last eligible offer, or 0 when there is none
    val offerQuantity: Int
        get() {
            var quantity = 0
            // This check guards the !! below, so a null or empty list yields 0. Each pass
            // overwrites quantity, so quantities 2 then 5 give 5.
            if (eligible_offers != null && eligible_offers!!.size != 0) {
                eligible_offers!!.forEach {
                    quantity = it.quantity
                }
            }
            return quantity
        }

    var customer_id: String? = null
    var restaurant_id: String? = null
    var delivery_date: String? = null
    var delivery_time: String? = null
    var order_type: String? = null
    var order_sub_total: String? = null
    var order_grand_total: String? = null
    var assoonas: String? = null
    var service_charge: String? = null
    var delivery_charge: String? = null
    /**
     * Unlike most fields, carts starts as an empty list, never null.
     */
    var carts: ArrayList<UploadCartItems> = arrayListOf()
    var payment_method: String? = null
    var status: String? = null
    /**
     * The numeric fields default to 0 rather than null, so they always hold a value.
     */
    var rewardPercentage: Float = 0f
    var rewardPoint: Float = 0f
    var reward_used: String? = null
    var destination_latitude: String? = null
    var destination_longitude: String? = null
    var source_latitude: String? = null
    var source_longitude: String? = null
    var customer_phone: String? = null
    var customer_email: String? = null
    var customer_name: String? = null
    var tax_percentage: Float = 0f
    var tax_amount: Float = 0f
    var split_payment: String? = null
    var payment_status: String? = null
    var type: String? = null
    var offer_amount: Float = 0f
    var offer_percentage: Float = 0f
    var paid_full: String? = null
    var flat_no: String? = null
    var address: String? = null
    var order_point: Int = 0
}
