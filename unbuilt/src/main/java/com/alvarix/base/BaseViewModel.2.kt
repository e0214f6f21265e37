package com.alvarix.base

import androidx.lifecycle.P_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.BecomePartner
import java.util.HashMap
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult

/**
 * Each action has its own result holder, and every call starts a separate request that writes only
 * to that action's holder.
 */
class BaseViewModel(private val userManagementRepo: UserManagementRepo) :
    ViewModel() {
    private val _favouriteRestaurant: P_2<Any?> = P_2()

    private var _bookTable: P_2<Any?> = P_2()

    private var _applyPromoCode: P_2<Any?> = P_2()

    private val _deleteAddress: P_2<Any?> = P_2()

    private val _deleteCardList: P_2<Any?> = P_2()

    private val _paymentIntent: P_2<Any?> = P_2()

    private val _deleteAccount: P_2<Any?> = P_2()

    private val _becomePartner: P_2<Any?> = P_2()

    // this function apply promo code availability
    fun callApplyPromoApi(
        restaurantId: String, voucherCode: String, order_type: String,
        deliveryDate: String, delivery_charge: String) {
        // Loading is set before the coroutine starts, so anything observing this holder sees it
        // ahead of the request's result.
        ApiResult.setLoading(_applyPromoCode)
        // viewModelScope cancels this request when the ViewModel is cleared, so a reply that
        // arrives later is never passed to the holder.
        viewModelScope.launch {
            _applyPromoCode.i(
                userManagementRepo.callApplyPromoCode(
                restaurantId, voucherCode,
                order_type, deliveryDate, delivery_charge))
        }
    }

    // this function now user become partner on our app
    fun callBecomePartnerApi(becomePartner: BecomePartner) {
        ApiResult.setLoading(_becomePartner)
        viewModelScope.launch {
            _becomePartner.i(
                userManagementRepo.callBecomePartnerApi(
                    becomePartner))
        }
    }

    // this is api use for booking table from app
    fun callBookTable(
        customer_id: String, restaurant_id: String,
        booking_id: String, customer_name: String,
        guest_count: String, booking_email: String,
        booking_phone: String, booking_instruction: String,
        booking_date: String, booking_time: String,
        status: String
    ) {
        // No loading state is set here, so this holder goes straight from its previous value to
        // the repo result.
        viewModelScope.launch {
            _bookTable.i(
                userManagementRepo.callBookTable(
                    customer_id,
                restaurant_id, booking_id,
                customer_name, guest_count,
                booking_email, booking_phone,
                booking_instruction, booking_date,
                booking_time, status))
        }
    }

    // creates a payment intent for an order or a booking
    fun callCreatePaymentIntent(
        orderId: String,
        restaurantId: String,
        customerId: String,
        stripeTokenId: String,
        stripeCustomerId: String,
        serviceType: String,
        amount: String,
        bookingId: String
    ) {
        // Every value, amount included, is passed through as a string without checks, so the
        // caller must supply it already in the form the repo sends.
        viewModelScope.launch {
            _paymentIntent.i(
                userManagementRepo.callCreatePaymentIntent(
                    orderId,
                restaurantId, customerId,
                stripeTokenId, stripeCustomerId,
                serviceType, amount, bookingId))
        }
    }

    // this function use for delete user account from our user list
    fun callDeleteAccount(userId: String) {
        viewModelScope.launch {
            _deleteAccount.i(
                userManagementRepo.callDeleteUserApi(userId))
        }
    }

    // this function use for delete address from user address list
    fun callDeleteAddressApi(addressId: String) {
        ApiResult.setLoading(_deleteAddress)
        viewModelScope.launch {
            _deleteAddress.i(
                userManagementRepo.callDeleteAddressApi(addressId))
        }
    }

    // this function use for delete card from our user list
    fun callDeleteCards(cardId: String) {
        ApiResult.setLoading(_deleteCardList)

        viewModelScope.launch {
            _deleteCardList.i(
                userManagementRepo.callDeleteCards(
                cardId))
        }
    }

    // this function use for favourite and un favourite restaurent from our app
    fun callFavouriteActionApi(params: HashMap<String, String>) {
        // Repeated calls launch overlapping requests that can finish in any order, and the one
        // that finishes last is the last handed to this holder.
        ApiResult.setLoading(_favouriteRestaurant)
        viewModelScope.launch {
            _favouriteRestaurant.i(
                userManagementRepo.callFavouriteActionApi(params))
        }
    }
}
