/*
 * Persists the app's session, location, restaurant, cart and settings state in several separate
 * Android SharedPreferences files, storing model objects as Gson JSON strings and primitives
 * directly. Each save or set method serializes a value into one named file, and the matching get
 * method reads that key back and parses it, giving null or an empty list when the key is absent or
 * empty. The selected-order list is changed by read-modify-write helpers, which each load the
 * whole list, change one entry and write the whole list back. Clearing works per file, so logout
 * and the delete methods wipe every key in the files they touch and leave the other files as they
 * were.
 */
package com.alvarix.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.alvarix.R
import com.alvarix.model.AddressModel
import com.alvarix.model.Branch
import com.alvarix.model.Cuisine
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Postcode
import com.alvarix.model.Referral
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.model.Rewards
import com.alvarix.model.SiteSettings
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Every instance opens the same named preference files through the given Context, so separate
 * instances read and write one shared store. Writes use apply, which updates memory at once and
 * writes to disk in the background.
 */
class MyPreferences(private val context: Context) {

    /**
     * The main user file takes its name from the app_name string resource, so changing that
     * resource points the class at a new, empty file.
     */
    private val PREF_NAME = context.getString(R.string.app_name)
    private val KEY_SITE_SETTINGS = "fetched_settings"
    private val KEY_SELECTED_BRANCH = "key_selected_branch"
    /**
     * CURRENT_RESTAURANT and KEY_RESTAURANT hold the same key text, but they are used in different
     * files (userPreferences and restaurantPreferences or dineinRestuarntPrefrence), so the two
     * values do not overwrite each other.
     */
    private val CURRENT_RESTAURANT = "current_restaurant"
    private val CURRENT_RESTAURANT_ID = "current_restaurant_id"
    private val KEY_CUISINES_LIST = "cuisines_list"
    private val KEY_PAYMENT_METHOD = "Payment_method"
    private val KEY_RECENT_SEARCH = "recent_search"
    private val PREFERENCE_SETTINGS = "SiteSettings"
    private val PREFERENCE_CART_RELATED = "Cart"
    private val KEY_REFERRAL = "fetched_referrals"
    private val KEY_REWARDS = "fetched_rewards"
    private val KEY_LOGGED_IN_USER = "logged_in_user"
    private val KEY_LOGIN_SKIPPED = "login_skipped"
    private val KEY_APP_INTRO_SKIPPED = "intro_skipped"
    private val KEY_CURRENT_POSTCODE = "current_postcode"
    private val KEY_CURRENT_ADDRESS = "current_address"
    private val KEY_RESTAURANT = "current_restaurant"
    private val KEY_RESTAURANT_ID = "id"
    private val KEY_RESTAURANT_NAME = "name"
    private val KEY_CART_RELATED = "cart_related"
    private val KEY_LAST_ORDERID = "last_orderId"
    private val SHOW_LAST_ORDER = "show_lastorder"
    private val KEY_FCM_ID = "fcm_id"
    private val KEY_SELECTED_ORDER = "selected_order_item"
    private val PREFERENCE_DEVICE = "DeviceDetails"
    private val PREFERENCE_INTRO = "IntroPreference"
    private val PREFERENCE_DINEINRESTAURANT_RELATED = "CurrentDineinRestaurant"
    private val PREFERENCE_RESTAURANT_RELATED = "CurrentRestaurant"
    private val PREFERENCE_SHOW_LASTRORDER = "showLastOrder"
    private val KEY_BUISNESS = "key_business"
    private val PREFERENCE_BUISNESS = "business"
    private val PREFERENCE_SELECTED_ORDER = "selected_dinein_order"
    private val KEY_PROFILE_SKIPPED = "profile_skipped"
    private val PREFERENCE_MERCHANT = "Merchant"




    /**
     * Each field below is its own preference file, so a clear on one file leaves keys in the
     * others untouched.
     */
    private val userPreferences: SharedPreferences? = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val restaurantPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_RESTAURANT_RELATED, Context.MODE_PRIVATE)
    private val dineinRestuarntPrefrence: SharedPreferences? = context.getSharedPreferences(PREFERENCE_DINEINRESTAURANT_RELATED, Context.MODE_PRIVATE)
    private val siteSharedPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_SETTINGS, Context.MODE_PRIVATE)
    private val cartPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_CART_RELATED, Context.MODE_PRIVATE)
    private val deviceSharedPref: SharedPreferences? = context.getSharedPreferences(PREFERENCE_DEVICE, Context.MODE_PRIVATE)
    private val introPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_INTRO, Context.MODE_PRIVATE)
    private val lastOrderPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_SHOW_LASTRORDER, Context.MODE_PRIVATE)
    private val businessPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_BUISNESS, Context.MODE_PRIVATE)
    private val selectedOrderPreferences: SharedPreferences? = context.getSharedPreferences(PREFERENCE_SELECTED_ORDER, Context.MODE_PRIVATE)
    private val merchantSharedPref: SharedPreferences? = context.getSharedPreferences(PREFERENCE_MERCHANT, Context.MODE_PRIVATE)




    /**
     * Appends to the end of the stored list, so a new item's index equals the previous list size.
     * Example: a stored list of 2 items gets the new one at index 2.
     */
    fun addOrderItem(orderItem: OrderItem) {
        // Get the current list of OrderItem
        val orderItemList = getSelectedOrderItemList().toMutableList()

        // Add the new OrderItem to the list
        orderItemList.add(orderItem)

        // Save the updated list back to SharedPreferences
        saveSelectOrderItem(orderItemList)
        // Reads the list back again only for logging; this costs a second JSON parse on each call.
        Log.d("TAG", "Quantity add: " + Gson().toJson(getSelectedOrderItemList()))
    }
    /**
     * Appends without checking for an equal entry and without a size limit, so repeated searches
     * for the same item are all kept in order of insertion.
     */
    fun addRecentSearchItem(newItem: RestaurantNCuisineModel) {
        // Fetch the existing list from recent search
        val tempList = getRecentSearchList()
        // Add the new item to the list
        tempList.add(newItem)
        // Save the updated list back to shared preferences
        setRecentSearchList(tempList)
    }
    /**
     * Clears the whole selected-order file, which holds only the KEY_SELECTED_ORDER list.
     */
    fun clearSavedOrderItem() {
        selectedOrderPreferences?.edit()?.clear()?.apply()
    }
    fun deleteLastOrder(){
        lastOrderPreferences?.edit()?.clear()?.apply()
    }
    fun deleteOrderRestaurant() {
        // Wipes the order restaurant and the last order ID together, because both live in
        // cartPreferences.
        cartPreferences?.edit()?.clear()?.apply()
    }
    /**
     * Returns null both when no branch was saved and when setBranchModel stored null, since Gson
     * writes null as the text "null" and parses that text back to null.
     */
    fun getBranchModel(): Branch? {
        val theJSON = userPreferences?.getString(KEY_SELECTED_BRANCH, null)
        return if (!theJSON.isNullOrEmpty()) {
            Gson().fromJson(theJSON, object : TypeToken<Branch>() {}.type)
        } else null
    }
    fun getBusinessModel(): DineInRestaurantModel.Business? {
        val theJSON = businessPreferences?.getString(KEY_BUISNESS, null)
        return if (!theJSON.isNullOrEmpty()) {
            Gson().fromJson(theJSON, object : TypeToken<DineInRestaurantModel.Business>() {}.type)
        } else null
    }
    fun getCuisinesList(): List<Cuisine> {
        val theJSON = siteSharedPreferences?.getString(KEY_CUISINES_LIST, null)
        return if (!theJSON.isNullOrEmpty()) {
            // The elvis fallback covers a stored "null" (from setCuisinesList on an empty-safe
            // path or older data), so callers always get a list.
            Gson().fromJson<List<Cuisine>?>(theJSON, object : TypeToken<List<Cuisine>>() {}.type) ?: ArrayList()
        } else {
            ArrayList()
        }
    }
    fun getCurrentAddress(): AddressModel? {
        var currentAddress: AddressModel? = null
        userPreferences?.let {
            val theJSON = it.getString(KEY_CURRENT_ADDRESS, null)
            // The blob is parsed only when toNonNullString gives a non-empty string. A saved null
            // address was stored as "null", which Gson parses back to null.
            if (theJSON.toNonNullString() != "") {
                currentAddress = Gson().fromJson(theJSON, AddressModel::class.java)
            }
        }
        return currentAddress
    }
    fun getCurrentPostcode(): Postcode? {
        var postcodeLog: Postcode? = null
        userPreferences?.let {
            val theJSON = it.getString(KEY_CURRENT_POSTCODE, null)
            if (theJSON.toNonNullString() != "") {
                postcodeLog = Gson().fromJson(theJSON, Postcode::class.java)
            }
        }
        return postcodeLog
    }
    /**
     * Falls back to 0.0 for each coordinate that is missing or not a number. Example: latitude
     * "51.5" and longitude "abc" give LatLng(51.5, 0.0); no saved postcode gives LatLng(0.0, 0.0).
     */
    fun getCurrentLatLng(): LatLng = getCurrentPostcode().let {
        LatLng(it?.latitude?.toDoubleOrNull() ?: 0.0, it?.longitude?.toDoubleOrNull() ?: 0.0)
    }

    /**
     * Reads the restaurant written by setCurrentRestaurant in userPreferences, not the one written
     * by saveCurrentRestaurant.
     */
    fun getCurrentRestaurant(): Restaurant? {
        var currentRestaurantLog: Restaurant? = null
        if (userPreferences?.getString(CURRENT_RESTAURANT, "").toNonNullString() != "") {
            val theJSON = userPreferences?.getString(CURRENT_RESTAURANT, null)
            if (!theJSON.isNullOrEmpty()) {
                currentRestaurantLog = Gson().fromJson(theJSON, object : TypeToken<Restaurant>() {}.type)
            }
        }
        return currentRestaurantLog
    }

    /**
     * Reads the restaurant JSON that saveCurrentRestaurant writes into restaurantPreferences.
     */
    fun getCurrentRestaurantDetail(): Restaurant? {
        var myRes: Restaurant? = null
        restaurantPreferences?.let {
            val theJSON = it.getString(KEY_RESTAURANT, null)
            if (theJSON.toNonNullString() != "") {
                myRes = Gson().fromJson(theJSON, Restaurant::class.java)
            }
        }
        return myRes
    }

    fun getCurrentRestaurantId(): String? {
        return userPreferences?.getString(CURRENT_RESTAURANT_ID, null)
    }

    /**
     * Builds request headers from the tokens saved by saveHeaderTokens, adding each header only
     * when its token is present. When neither token is stored, the map is empty.
     */
    fun getHeaderTokens(): Map<String, String> {
        val xToken: String? = getToken("x-token")
        val xRefreshToken: String? = getToken("x-refresh-token")
        val headerTokens = HashMap<String, String>().apply {
            xToken?.let {
                put("x-token", xToken)
            }
            xRefreshToken?.let {
                put("x-refresh-token", it)
            }
        }
        return headerTokens
    }

    /**
     * The ID is stored as a JSON string literal by saveLastOrderId, so it is decoded with Gson.
     * Example: saving A12 stores "\"A12\"", and reading it back gives A12.
     */
    fun getLastOrderId(): String? {
        var lastOrderId: String? = null
        cartPreferences?.let {
            val theJSON = it.getString(KEY_LAST_ORDERID, null)
            if (theJSON.toNonNullString() != "") {
                lastOrderId = Gson().fromJson(theJSON, String::class.java)
            }
        }
        return lastOrderId
    }

    fun getLoggedInUser(): User? {
        var userLog: User? = null
        userPreferences?.let {
            val theJSON = it.getString(KEY_LOGGED_IN_USER, null)
            if (theJSON.toNonNullString() != "") {
                userLog = Gson().fromJson(theJSON, User::class.java)
            }
        }
        return userLog
    }

    /**
     * Reads the restaurant that saveOrderRestaurant put in cartPreferences. It returns null after
     * deleteOrderRestaurant or logout has cleared that file.
     */
    fun getOrderRestaurant(): Restaurant? {
        var myRes: Restaurant? = null
        cartPreferences?.let {
            val theJSON = it.getString(KEY_CART_RELATED, null)
            if (theJSON.toNonNullString() != "") {
                myRes = Gson().fromJson(theJSON, Restaurant::class.java)
            }
        }
        return myRes
    }

    fun getPaymentMethod(): PaymentMethod? {
        var pm: PaymentMethod? = null
        userPreferences?.let {
            val theJSON = it.getString(KEY_PAYMENT_METHOD, null)
            if (!theJSON.isNullOrEmpty()) {
                pm = Gson().fromJson(theJSON, object : TypeToken<PaymentMethod>() {}.type)
            }
        }
        return pm
    }

    /**
     * Returns a fresh mutable list on every call, so addRecentSearchItem can change it and then
     * write it back.
     */
    fun getRecentSearchList(): MutableList<RestaurantNCuisineModel> {
        val theJSON = userPreferences?.getString(KEY_RECENT_SEARCH, null)
        return if (!theJSON.isNullOrEmpty()) {
            Gson().fromJson<MutableList<RestaurantNCuisineModel>?>(theJSON, object : TypeToken<List<RestaurantNCuisineModel>>() {}.type) ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    fun getRewardPoint(): Rewards? {
        var rewards: Rewards? = null
        siteSharedPreferences?.let {
            val theJSON = it.getString(KEY_REWARDS, null)
            if (theJSON.toNonNullString() != "") {
                rewards = Gson().fromJson(theJSON, Rewards::class.java)
            }
        }
        return rewards
    }
    fun getSavedReferral(): Referral? {
        var referralLog: Referral? = null
        siteSharedPreferences?.let {
            val theJSON = it.getString(KEY_REFERRAL, null)
            if (theJSON.toNonNullString() != "") {
                referralLog = Gson().fromJson(theJSON, Referral::class.java)
            }
        }
        return referralLog
    }
    fun getSelectedOrderItemList(): List<OrderItem> {
        // The string is parsed against ArrayList<OrderItem>. When nothing is stored, an empty list
        // is returned without calling Gson.
        val thejsonArray = selectedOrderPreferences!!.getString(KEY_SELECTED_ORDER, null)
        val listType: Type = object : TypeToken<ArrayList<OrderItem?>?>() {}.type
        if(thejsonArray.toNonNullString() == "") return emptyList()
        return Gson().fromJson(thejsonArray, listType)

    }
    fun getSiteSetting(): SiteSettings? {
        var settings: SiteSettings? = null
        siteSharedPreferences?.let {
            val theJSON = it.getString(KEY_SITE_SETTINGS, null)
            if (theJSON.toNonNullString() != "") {
                settings = Gson().fromJson(theJSON, SiteSettings::class.java)
            }
        }
        return settings
    }

    /**
     * The elvis fallback means the result is never actually null.
     */
    fun getSkipProfile(): Boolean? {
        return userPreferences?.getBoolean(KEY_PROFILE_SKIPPED, false) ?: false
    }

    /**
     * Uses the literal key "setSocketUrl" in the merchant file and returns an empty string when no
     * URL has been set.
     */
    fun getSocketUrl(): String {
        return merchantSharedPref?.getString("setSocketUrl", "") ?: ""
    }
    /**
     * The token keys are stored in the main user file, so logout removes them.
     */
    fun getToken(tokenKey: String?): String? {
        return userPreferences!!.getString(tokenKey, null)
    }
    fun getUserFCMToken(): String? {
        // Returns an empty string rather than null when no FCM token has been saved.
        return deviceSharedPref?.getString(KEY_FCM_ID, "")
    }
    fun isIntroSkipped(): Boolean {
        return introPreferences?.getBoolean(KEY_APP_INTRO_SKIPPED, false) ?: false
    }
    /**
     * Reads the flag written by showLastOrder. After deleteLastOrder clears the file, this returns
     * false.
     */
    fun isLastOrderCleared(): Boolean {
        return lastOrderPreferences?.getBoolean(SHOW_LAST_ORDER, false) ?: false
    }
    fun isLoginSkipped(): Boolean {
        return userPreferences?.getBoolean(KEY_LOGIN_SKIPPED, false) ?: false
    }

    fun login_skipped(value: Boolean) {
        userPreferences?.edit()?.putBoolean(KEY_LOGIN_SKIPPED, value)?.apply()
    }
    /**
     * Clears only the user file and the cart file. Intro, device (FCM), site settings, business,
     * merchant, restaurant and selected-order files keep their data across logout.
     */
    fun logout() {
        userPreferences?.edit()?.clear()?.apply()
        cartPreferences?.edit()?.clear()?.apply()
    }
    /**
     * An index below 0 or at or beyond the size changes nothing, but the list is still logged.
     * Example: with 3 items, index 3 leaves the stored list as it is.
     */
    fun removeOrderItemAt(index: Int) {
        // Get the current list of OrderItem
        val orderItemList = getSelectedOrderItemList().toMutableList()

        // Remove the OrderItem at the specified index if the index is valid
        if (index >= 0 && index < orderItemList.size) {
            orderItemList.removeAt(index)
            // Save the updated list back to SharedPreferences
            saveSelectOrderItem(orderItemList)
        }
        Log.d("TAG", "Quantity remove: " + Gson().toJson(getSelectedOrderItemList()))
    }

    fun saveCurrentAddress(addressModel: AddressModel?) {
        userPreferences?.edit()?.putString(KEY_CURRENT_ADDRESS, Gson().toJson(addressModel))?.apply()
    }
    /**
     * Writes the full JSON, the ID and the name as three separate edit and apply calls, so each
     * key is committed on its own. The ID is the text of restaurant.id.
     */
    fun saveCurrentDineinRestaurant(restaurant: Restaurant) {
        dineinRestuarntPrefrence?.let {
            it.edit().putString(KEY_RESTAURANT, Gson().toJson(restaurant)).apply()
            it.edit().putString(KEY_RESTAURANT_ID, restaurant.id.toString()).apply()
            it.edit().putString(KEY_RESTAURANT_NAME, restaurant.restaurant_name).apply()
        }
    }
    fun saveCurrentPostcode(postcode: Postcode?) {
        userPreferences?.edit()?.putString(KEY_CURRENT_POSTCODE, Gson().toJson(postcode))?.apply()
    }
    /**
     * Uses the same three keys as the dine-in version, but in restaurantPreferences, so the
     * current and dine-in restaurants are stored side by side.
     */
    fun saveCurrentRestaurant(restaurant: Restaurant) {
        restaurantPreferences?.let {
            it.edit().putString(KEY_RESTAURANT, Gson().toJson(restaurant)).apply()
            it.edit().putString(KEY_RESTAURANT_ID, restaurant.id.toString()).apply()
            it.edit().putString(KEY_RESTAURANT_NAME, restaurant.restaurant_name).apply()
        }
    }

    /**
     * A null token is passed to putString, which in SharedPreferences removes that key, so
     * getHeaderTokens will then leave that header out.
     */
    fun saveHeaderTokens(xToken: String?, xRefreshToken: String?) {
        userPreferences!!.edit().apply {
            putString("x-token", xToken)
            putString("x-refresh-token", xRefreshToken)
            apply()
        }
    }
    /**
     * Encodes the ID as JSON so that getLastOrderId can decode it with Gson. A null value is
     * stored as "null" and reads back as null.
     */
    fun saveLastOrderId(value: String?) {
        cartPreferences?.edit()?.putString(KEY_LAST_ORDERID, Gson().toJson(value))?.apply()
    }

    /**
     * A null user is ignored, so the previously saved user stays in place. Only logout clears it.
     */
    fun saveLoggedInUser(user: User?) {
        userPreferences?.let {
            if (user != null) {
                it.edit().putString(KEY_LOGGED_IN_USER, Gson().toJson(user)).apply()
            }
        }
    }

    fun saveOrderRestaurant(restaurant: Restaurant?) {
        cartPreferences?.edit()?.putString(KEY_CART_RELATED, Gson().toJson(restaurant))?.apply()
    }
    fun saveReferral(referral: Referral?) {
        siteSharedPreferences?.edit()?.putString(KEY_REFERRAL, Gson().toJson(referral))?.apply()
    }
    fun saveRewardPoint(rewardPoint: Rewards?) {
        siteSharedPreferences?.edit()?.putString(KEY_REWARDS, Gson().toJson(rewardPoint))?.apply()
    }
    /**
     * Overwrites the whole stored list. Every order-item helper passes the full list it has just
     * edited.
     */
    fun saveSelectOrderItem(orderItemList: List<OrderItem>?) {
        selectedOrderPreferences!!.let {
            it.edit().putString(KEY_SELECTED_ORDER, Gson().toJson(orderItemList)).apply()
        }
    }
    fun saveSiteSettings(settings: SiteSettings?) {
        siteSharedPreferences?.edit()?.putString(KEY_SITE_SETTINGS, Gson().toJson(settings))?.apply()
    }
    fun setBranchModel(value: Branch?) {
        userPreferences?.edit()?.putString(KEY_SELECTED_BRANCH, Gson().toJson(value))?.apply()
    }
    fun setBusinessModel(value: DineInRestaurantModel.Business?) {
        businessPreferences?.edit()?.putString(KEY_BUISNESS, Gson().toJson(value))?.apply()
    }
    fun setCuisinesList(value: List<Cuisine>) {
        siteSharedPreferences?.edit()?.putString(KEY_CUISINES_LIST, Gson().toJson(value))?.apply()
    }

    fun setCurrentRestaurant(restaurant: Restaurant?) {
        userPreferences?.edit()?.putString(CURRENT_RESTAURANT, Gson().toJson(restaurant))?.apply()
    }

    fun setCurrentRestaurantId(value: String?) {
        userPreferences?.edit()?.putString(CURRENT_RESTAURANT_ID, value)?.apply()
    }


    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        userPreferences?.edit()?.putString(KEY_PAYMENT_METHOD, Gson().toJson(paymentMethod))?.apply()
    }
    fun setRecentSearchList(value: List<RestaurantNCuisineModel>?) {
        userPreferences?.edit()?.putString(KEY_RECENT_SEARCH, Gson().toJson(value))?.apply()
    }
    /**
     * A null value is stored as false.
     */
    fun setSkipProfile(value: Boolean?) {
        userPreferences?.let {
            it.edit().putBoolean(KEY_PROFILE_SKIPPED, value == true).apply()
        }!!
    }
    fun setSocketUrl(value: String) {
        merchantSharedPref?.edit()?.putString("setSocketUrl", value)?.apply()
    }
    fun setUserFCMToken(fcmToken: String?) {
        deviceSharedPref?.edit()?.putString(KEY_FCM_ID, fcmToken)?.apply()
    }

    fun showLastOrder(value:Boolean) {
        lastOrderPreferences?.edit()?.putBoolean(SHOW_LAST_ORDER, value)?.apply()
    }
    fun skipIntro(value: Boolean) {
        introPreferences?.edit()?.putBoolean(KEY_APP_INTRO_SKIPPED, value)?.apply()
    }

    /**
     * The quantity argument is a change added to the current quantity, not a new total. The same
     * new price value is written to both total and sub_total.
     */
    fun updateOrderItemQuantityAtIndex(index: Int, quantity: Int, isFreeMeal: Boolean = false) {
        // Get the current list of OrderItem
        val orderItemList = getSelectedOrderItemList().toMutableList()

        // Update the quantity of the OrderItem at the specified index if the index is valid
        if (index in 0..<orderItemList.size) {

            val currentOrder = orderItemList[index]

            // Example: a stored quantity of 2 with price 5 and quantity -1 gives newQuantity 1 and
            // total 5. The same line with quantity -2 reaches 0 and goes to the i_delete branch.
            val newQuantity  = currentOrder.quantity + quantity
            val newTotalPrice = currentOrder.price * newQuantity


            // Taking off the last unit flags the line i_delete at quantity 0, as the basket does
            val orderItem = if (isFreeMeal || newQuantity <= 0) {
                // The line stays in the list at its index with quantity 0, so indexes of later
                // items do not shift. Its total fields keep their old values.
                currentOrder.copy(quantity = 0, i_delete = true)
            } else {
                currentOrder.copy(quantity = newQuantity, total =  newTotalPrice, sub_total = newTotalPrice)
            }
            orderItemList[index] = orderItem
            saveSelectOrderItem(orderItemList)


        }
        // Logged after the save, whether or not the index was in range.
        Log.d("TAG", "Quantity updated: " + Gson().toJson(getSelectedOrderItemList()))
    }

}
