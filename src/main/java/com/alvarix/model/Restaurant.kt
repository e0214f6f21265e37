/*
 * Holds one restaurant's data, filled in from JSON by Gson and passed between Android components
 * as a Parcelable. Most fields match JSON keys by name, and a few are renamed with SerializedName,
 * such as the key "new" read into is_new and "orders_count" read into no_order_count. Each weekday
 * has two open/close time pairs and a status string. Seven computed properties turn one day's
 * values into a slot string, either "CLOSED" or the result of arrangeRestTime, and currentOpenTime
 * picks one of them by the day name held in today. Nothing is cached, so every read is rebuilt
 * from the current var fields.
 */
package com.alvarix.model

import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.today
import com.alvarix.utils.arrangeRestTime
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the parcel write and read code from the primary constructor, so only
 * constructor properties travel in a parcel, and the computed slot properties are rebuilt on the
 * receiving side. Every parameter has a default, so a no-argument constructor exists for Gson to
 * use, and JSON keys that are absent keep these defaults. The nested restaurant field lets one
 * Restaurant carry another, and the list fields need parcelable element types for the generated
 * code to compile.
 */
@kotlinx.parcelize.Parcelize
data class Restaurant(
    var id: Int = 0,
    var user_id: Int = 0,
    var contact_name: String? = null,
    var contact_phone: String? = null,
    var contact_email: String? = null,
    var contact_address: String? = null,
    var sourcelatitude: String? = null,
    var sourcelongitude: String? = null,
    var street_address: String? = null,
    var country_id: Int = 0,
    var currency: String? = null,
    var timezone: String? = null,
    var currency_code: String? = null,
    var state_id: Int = 0,
    var city_id: String? = null,
    var zipcode: String? = null,
    var restaurant_name: String = "",
    var restaurant_phone: String? = null,
    var working_time: String? = null,
    var restaurant_status: String? = null,
    var monday_first_opentime: String? = null,
    var monday_first_closetime: String? = null,
    var monday_second_opentime: String? = null,
    var monday_second_closetime: String? = null,
    var tuesday_first_opentime: String? = null,
    var tuesday_first_closetime: String? = null,
    var tuesday_second_opentime: String? = null,
    var tuesday_second_closetime: String? = null,
    var wednesday_first_opentime: String? = null,
    var wednesday_first_closetime: String? = null,
    var wednesday_second_opentime: String? = null,
    var wednesday_second_closetime: String? = null,
    var thursday_first_opentime: String? = null,
    var thursday_first_closetime: String? = null,
    var thursday_second_opentime: String? = null,
    var thursday_second_closetime: String? = null,
    var friday_first_opentime: String? = null,
    var friday_first_closetime: String? = null,
    var friday_second_opentime: String? = null,
    var friday_second_closetime: String? = null,
    var saturday_first_opentime: String? = null,
    var saturday_first_closetime: String? = null,
    var saturday_second_opentime: String? = null,
    var saturday_second_closetime: String? = null,
    var sunday_first_opentime: String? = null,
    var sunday_first_closetime: String? = null,
    var sunday_second_opentime: String? = null,
    var sunday_second_closetime: String? = null,
    var monday_status: String? = null,
    var tuesday_status: String? = null,
    var wednesday_status: String? = null,
    var thursday_status: String? = null,
    var friday_status: String? = null,
    var saturday_status: String? = null,
    var sunday_status: String? = null,
    var restaurant_tax: Float = 0F,
    var pickup_estimate_time: String? = null,
    var restaurant_cuisine: String? = null,
    var restaurant_dietary: String? = null,
    var restaurant_visibility: String? = null,
    var online_order: String? = null,
    var restaurant_pickup: String? = null,
    var restaurant_delivery: String? = null,
    var restaurant_booktable: String? = null,
    var image_type: String? = null,
    var restaurant_about: String? = null,
    var username: String? = null,
    var estimate_time: String? = null,
    var minimum_order: Float = 0F,
    var image_url: String? = null,
    var logo_name: String? = null,
    var reward_option: String? = null,
    var status: Boolean = false,
    var service_charge: Float = 0F,
    var service_charge_type: Int = 0,
    var stripe_description: String? = null,
    var stripe_descriptor: String? = null,
    var close: String? = null,
    var servicecharge_delivery: Boolean = false,
    var servicecharge_picked: Boolean = false,
    var food_rating: String? = null,
    @SerializedName("new")
    var is_new: String? = null,
    var is_featured: String? = null,
    var alcahol_available: String? = null,
    var alcahol_not_available: String? = null,
    var bring_your_alcahol: String? = null,
    var soft_drink: String? = null,
    var checkout_message: String? = null,
    var driver_tip: Boolean = false,
    var payment_plan: Int = 0,
    var smart_mps_id: Int = 0,
    var RTC: String? = null,
    var delivery_charge: String? = null,
    var deliveryCharges: Float = 0F,
    var wallet_payment: String? = null,
    var otp: String? = null, var verify_email: String? = null,
    var dine_in: String? = null,
    var qr_code: String? = null,
    var gratuity: String? = null,
    var dinein_stripe_description: String? = null,
    var dinein_stripe_descriptor: String? = null,
    var dinein_wallet_payment: String? = null,
    var dinein_service_charge_type: Boolean = false,
    var dinein_restaurant_commission: Float = 0f,
    var distance: Float = 0f,
    var booking_payment: String = "",
    var booking_amount: Float = 0f,
    var totalRating: Int = 0,
    var no_of_guest: Int = 0,
    @SerializedName("orders_count")
    var no_order_count: Int = 0,
    var cuisine_list: ArrayList<String>? = null,
    var cuisineLists: String? = null,
    var average_rating: Float? = 0f,
    var currentStatus: String? = null,
    var openclose: Int = 0,
    var paypal_minimum_order: Float? = null,
    var card_minimum_order: Float? = null,
    var promotions: ArrayList<Promotion>? = null,
    var restaurant_timing: RestaurantTiming? = null,
    var promotion: String? = null,
    var total_reviews: String? = null,
    var allergy_message: String? = null,
    var offer_texts: ArrayList<OfferText> = arrayListOf(),
    var is_favourite: Int = 0,
    var restaurant: Restaurant? = null,
    var payment_methods: ArrayList<PaymentMethod> = arrayListOf(),
    @SerializedName("surcharges")
    val surcharges: List<DineInRestaurantModel.Surcharge> = arrayListOf(),
    @SerializedName("business")
    val business: Business = Business()
)  : Parcelable {

    // Business details read from the JSON object under "business". Each field maps an explicit
    // snake_case key to a camelCase name. Defaults on every parameter give it the same no-argument
    // construction as Restaurant, so a response without a business object leaves the empty
    // Business() default in place. It is Parcelable so it can travel inside a parcelled
    // Restaurant.
    @kotlinx.parcelize.Parcelize
    data class Business(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("restaurant_id")
        val restaurantId: String = "",
        @SerializedName("connect_service")
        val connectService: Boolean = false,
        @SerializedName("epos_service")
        val eposService: Boolean = false,
        @SerializedName("database_server_id")
        val databaseServerId: Int = 0,
        @SerializedName("db_name")
        val dbName: String = "",
        @SerializedName("connect_stripe_public_key")
        val connectStripePublicKey: String = "",
        @SerializedName("socket_url")
        val socketUrl: String = "",
        @SerializedName("user_counts")
        val userCounts: Int = 0,
        @SerializedName("balance")
        val balance: Double = 0.0,
        @SerializedName("finance_user_id")
        val financeUserId: Int? = null,
        @SerializedName("finance_user_phone_number")
        val financeUserPhoneNumber: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("thumb_url")
        val thumbUrl: String? = null
    ) : Parcelable {}

// Returning 0 declares that the parcel holds no file descriptors or other special objects. This
// override replaces the one Parcelize would otherwise generate.
override fun describeContents(): Int {
    return 0
}

    // Saturday and any unrecognised day both use the Saturday slot
    val currentOpenTime: String?
        get() {
            // Matches the exact, case-sensitive English day name in today, so a lowercased or
            // localised value falls into the else branch. This is a getter with no backing field,
            // so today is read again on each access.
            return when (today) {
                "Monday" -> mondayDeliverySlot
                "Tuesday" -> tueDeliverySlot
                "Wednesday" -> wedDeliverySlot
                "Thursday" -> thuDeliverySlot
                "Friday" -> friDeliverySlot
                "Saturday" -> satDeliverySlot
                "Sunday" -> sunDeliverySlot
                else -> satDeliverySlot
            }
        }



    // Builds Monday's slot text. A status equal to "close" in any letter case, for example "Close"
    // or "CLOSE", takes priority over the times and gives "CLOSED". A null status does not match,
    // because Kotlin's nullable equals returns false when a null receiver is compared with a
    // non-null string, so the times are used instead.
    val mondayDeliverySlot: String?
        get() {
            // The starting null is replaced in both branches below, so the value returned is
            // whatever the chosen branch produced.
            var delivery_slot: String? = null
            // Each nullable time is passed through toNonNullString so the receiver and the
            // arguments of arrangeRestTime are all typed as non-null String.
            val f_start_time: String = toNonNullString(monday_first_opentime)
            val f_close_time: String = toNonNullString(monday_first_closetime)
            val s_start_time: String = toNonNullString(monday_second_opentime)
            val s_close_time: String = toNonNullString(monday_second_closetime)
            if (monday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                // The first opening time is the receiver, and the other three follow in the order
                // first close, second open, second close. Every day's getter uses this same order,
                // so any change to arrangeRestTime's parameters has to be made in all seven.
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            // The slot string goes straight to the caller. No formatting or null handling is added
            // after the branch.
            return delivery_slot
        }

    // Follows Monday's rules but reads only the tuesday_ fields. A closed Tuesday gives "CLOSED"
    // even when all four Tuesday times are filled in.
    val tueDeliverySlot: String?
        get() {
            var delivery_slot: String? = null
            val f_start_time: String = toNonNullString(tuesday_first_opentime)
            val f_close_time: String = toNonNullString(tuesday_first_closetime)
            val s_start_time: String = toNonNullString(tuesday_second_opentime)
            val s_close_time: String = toNonNullString(tuesday_second_closetime)
            // Because ignoreCase is true, "close" and "CLOSE" both count as closed. Any other
            // non-null status falls through to the time pair.
            if (tuesday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            return delivery_slot
        }

    // Wednesday's slot, built the same way from the wednesday_ status and its two open/close
    // pairs.
    val wedDeliverySlot: String?
        get() {
            var delivery_slot: String? = null
            val f_start_time: String = toNonNullString(wednesday_first_opentime)
            val f_close_time: String = toNonNullString(wednesday_first_closetime)
            val s_start_time: String = toNonNullString(wednesday_second_opentime)
            val s_close_time: String = toNonNullString(wednesday_second_closetime)
            // Only the status decides whether the day shows as closed. Blank or missing times with
            // a non-closed status still go to arrangeRestTime.
            if (wednesday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            return delivery_slot
        }

    // Thursday's slot, built from the thursday_ fields with the same closed check and the same
    // argument order.
    val thuDeliverySlot: String?
        get() {
            var delivery_slot: String? = null
            val f_start_time: String = toNonNullString(thursday_first_opentime)
            val f_close_time: String = toNonNullString(thursday_first_closetime)
            val s_start_time: String = toNonNullString(thursday_second_opentime)
            val s_close_time: String = toNonNullString(thursday_second_closetime)
            if (thursday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            return delivery_slot
        }

    // Friday's slot. Reads friday_status first, and only when it is not "close" in any case does
    // it combine the four friday_ times.
    val friDeliverySlot: String?
        get() {
            var delivery_slot: String? = null
            val f_start_time: String = toNonNullString(friday_first_opentime)
            val f_close_time: String = toNonNullString(friday_first_closetime)
            val s_start_time: String = toNonNullString(friday_second_opentime)
            val s_close_time: String = toNonNullString(friday_second_closetime)
            if (friday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            return delivery_slot
        }

    // Saturday's slot, built from the saturday_ fields. currentOpenTime returns this value for two
    // cases, so an edit here also changes its fallback result.
    val satDeliverySlot: String?
        get() {
            var delivery_slot: String? = null
            val f_start_time: String = toNonNullString(saturday_first_opentime)
            val f_close_time: String = toNonNullString(saturday_first_closetime)
            val s_start_time: String = toNonNullString(saturday_second_opentime)
            val s_close_time: String = toNonNullString(saturday_second_closetime)
            if (saturday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            return delivery_slot
        }

    // Sunday's slot, built from the sunday_ fields in the same way as the other six days.
    val sunDeliverySlot: String?
        get() {
            var delivery_slot: String? = null
            val f_start_time: String = toNonNullString(sunday_first_opentime)
            val f_close_time: String = toNonNullString(sunday_first_closetime)
            val s_start_time: String = toNonNullString(sunday_second_opentime)
            val s_close_time: String = toNonNullString(sunday_second_closetime)
            // The same case-insensitive check as the other days, so a status of "Close" on Sunday
            // also yields "CLOSED".
            if (sunday_status.equals("close", true)) {
                delivery_slot = "CLOSED"
            } else {
                delivery_slot =
                    f_start_time.arrangeRestTime(f_close_time, s_start_time, s_close_time)
            }
            return delivery_slot
        }
}
