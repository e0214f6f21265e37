package com.alvarix.base

import android.annotation.SuppressLint
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.alvarix.data.ApiResult
import com.alvarix.data.ApiResult.Status
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.BecomePartner
import com.alvarix.model.DienInTableModel
import com.alvarix.model.Order
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shared view model that holds one observable result per backend call. Each public property
 * exposes the same instance as its private backing field, so anything written to the private field
 * is seen by observers of the public one.
 */
@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {
    /**
     * Compose State rather than LiveData, so composables that read it recompose when it changes.
     */
    private val _isHomeRendered = mutableStateOf(false)
    val isHomeRendered: State<Boolean> = _isHomeRendered

    private val _executeFirstTimeCall: MutableLiveData<Boolean> = MutableLiveData(false)
    val executeFirstTimeCall: LiveData<Boolean> = _executeFirstTimeCall

    /**
     * This cast works only because executeFirstTimeCall is the same object as
     * _executeFirstTimeCall. Initializers and init blocks run in textual order, so this block must
     * stay below the declarations above it, or the property would still be null here.
     */
    init {
        (executeFirstTimeCall as MutableLiveData<Boolean>).value = true
    }

    /**
     * Most streams below are typed Any and start with no value. LiveData does not notify observers
     * until a first value is set, so observers must type-check what they receive.
     */
    private val _siteSetting: MutableLiveData<Any> = MutableLiveData()
    val siteSetting: LiveData<Any> = _siteSetting
    private val _reorder: MutableLiveData<Any> = MutableLiveData()
    val reorder: LiveData<Any> = _reorder
    private val _stripeSiteSetting: MutableLiveData<Any> = MutableLiveData()
    val stripeSiteSetting: LiveData<Any> = _stripeSiteSetting
    private val _fetchReferrals: MutableLiveData<Any> = MutableLiveData()
    val fetchReferrals: LiveData<Any> = _fetchReferrals
    private val _fetchRewards: MutableLiveData<Any> = MutableLiveData()
    val fetchRewards: LiveData<Any> = _fetchRewards
    private val _userLogin: MutableLiveData<Any> = MutableLiveData()
    val userLogin: LiveData<Any> = _userLogin
    private val _sendOTP: MutableLiveData<Any> = MutableLiveData()
    val sendOTP: LiveData<Any> = _sendOTP
    /**
     * Text for the OTP button. It starts as "Send Otp".
     */
    val timerCount = MutableStateFlow("Send Otp")
    val isEnableSendOtpBtn: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Evaluated once, at construction, from timerCount's value at that moment. The comparison
     * ignores case, and with the "Send Otp" start value this is true. Later changes to timerCount
     * do not recompute it.
     */
    val isBtnVisible: MutableLiveData<Boolean> =
        MutableLiveData(!timerCount.value.equals("Resend Otp", true))
    private val _verifyOTP: MutableLiveData<Any> = MutableLiveData()
    val verifyOTP: LiveData<Any> = _verifyOTP
    private val _updateFcm: MutableLiveData<Any> = MutableLiveData()
    val updateFcm: LiveData<Any> = _updateFcm
    private val _socialLogin: MutableLiveData<Any> = MutableLiveData()
    val socialLogin: LiveData<Any> = _socialLogin
    private val _userSignUp: MutableLiveData<Any> = MutableLiveData()
    val userSignUp: LiveData<Any> = _userSignUp
    private val _forgotPassword: MutableLiveData<Any> = MutableLiveData()
    val forgotPassword: LiveData<Any> = _forgotPassword
    private val _verifyForgotPasswordCode: MutableLiveData<Any> = MutableLiveData()
    val verifyForgotPasswordCode: LiveData<Any> = _verifyForgotPasswordCode
    private val _changePassword: MutableLiveData<Any> = MutableLiveData()
    val changePassword: LiveData<Any> = _changePassword
    private val _editAddress: MutableLiveData<Any> = MutableLiveData()
    val editAddress: LiveData<Any> = _editAddress
    private val _sendOtp: MutableLiveData<Any> = MutableLiveData()
    val sendOtpApi: LiveData<Any> = _sendOtp
    private val _sendOtpEmail: MutableLiveData<Any> = MutableLiveData()
    val sendOtpApiEmail: LiveData<Any> = _sendOtpEmail
    private val _updateProfile: MutableLiveData<Any> = MutableLiveData()
    val updateProfile: LiveData<Any> = _updateProfile
    private val _fetchRestaurantDetail: MutableLiveData<Any> = MutableLiveData()
    val fetchRestaurantDetail: LiveData<Any> = _fetchRestaurantDetail
    private val _fetchPostCode: MutableLiveData<Any> = MutableLiveData()
    val fetchPostCode: LiveData<Any> = _fetchPostCode
    /**
     * Unlike most streams here, this one starts with a placeholder ApiResult, so an observer
     * attached before any call still receives a value straight away.
     */
    private val _fetchHomePageData: MutableLiveData<Any> =
        MutableLiveData(
            ApiResult(Status.LOADING, null, null, null)
        )
    val fetchHomePageData: LiveData<Any> = _fetchHomePageData
    private val _removePhoto: MutableLiveData<Any> =
        MutableLiveData(
            ApiResult(Status.LOADING, null, null, null)
        )
    val removePhoto: LiveData<Any> = _removePhoto
    private val _favouriteRestaurant: MutableLiveData<Any> = MutableLiveData()
    /**
     * Declared var. If it is reassigned, it stops mirroring _favouriteRestaurant, and observers of
     * the new object miss later writes to the backing field.
     */
    var favouriteRestaurant: LiveData<Any> = _favouriteRestaurant
    private val _removeFavouriteRestaurant: MutableLiveData<Any> = MutableLiveData()
    var removeFavouriteRestaurant: LiveData<Any> = _removeFavouriteRestaurant
    private val _menuCategory: MutableLiveData<Any> = MutableLiveData()
    val menuCategory: LiveData<Any> = _menuCategory
    private val _getProfileDetail: MutableLiveData<Any> = MutableLiveData()
    val getProfileDetail: LiveData<Any> = _getProfileDetail
    /**
     * Exposed as MutableLiveData, so callers can write to the same instance this class writes to.
     * The same applies to the other MutableLiveData-typed public properties.
     */
    private var _getMenuDetails: MutableLiveData<Any> = MutableLiveData()
    val getMenuDetail: MutableLiveData<Any> = _getMenuDetails

    private var _getTimeSlots: MutableLiveData<Any> = MutableLiveData()
    val timeSlots: MutableLiveData<Any> = _getTimeSlots
    private var _getBookingTimeSlotsSlots: MutableLiveData<Any> = MutableLiveData()
    val bookingTimeSlots: MutableLiveData<Any> = _getBookingTimeSlotsSlots

    private var _bookTable: MutableLiveData<Any> = MutableLiveData()
    val bookTable: MutableLiveData<Any> = _bookTable
    private var _updateBookingTable: MutableLiveData<Any> = MutableLiveData()
    val updateBookingTable: MutableLiveData<Any> = _updateBookingTable

    private var _getUpcomingBooking: MutableLiveData<Any> = MutableLiveData()
    val upcomingBookings: MutableLiveData<Any> = _getUpcomingBooking
    private var _getPreviousBooking: MutableLiveData<Any> = MutableLiveData()
    val previousBookings: MutableLiveData<Any> = _getPreviousBooking

    private val _getPostCode: MutableLiveData<Any> = MutableLiveData()
    val getPostCode: LiveData<Any> = _getPostCode
    private var _changeBookingStatus: MutableLiveData<Any> = MutableLiveData()
    val changeBookingStatus: MutableLiveData<Any> = _changeBookingStatus
    private var _getCheckoutMessage: MutableLiveData<Any> = MutableLiveData()
    val checkoutMessage: MutableLiveData<Any> = _getCheckoutMessage
    private var _uploadCartOnline: MutableLiveData<Any> = MutableLiveData()
    val uploadCart: MutableLiveData<Any> = _uploadCartOnline
    private var _getCart: MutableLiveData<Any> = MutableLiveData()
    val getCart: MutableLiveData<Any> = _getCart
    private var _deleteCart: MutableLiveData<Any> = MutableLiveData()
    val deleteCart: MutableLiveData<Any> = _deleteCart
    private var _deliervableAddress: MutableLiveData<Any> = MutableLiveData()
    val deliervableAddress: MutableLiveData<Any> = _deliervableAddress
    private var _callOfferCheck: MutableLiveData<Any> = MutableLiveData()
    val offerCheckApi: MutableLiveData<Any> = _callOfferCheck
    private var _applyPromoCode: MutableLiveData<Any> = MutableLiveData()
    val applyPromoCode: MutableLiveData<Any> = _applyPromoCode
    private var _allOffers: MutableLiveData<Any> = MutableLiveData()
    val allOffers: MutableLiveData<Any> = _allOffers
    private val _placeOrder: MutableLiveData<Any> = MutableLiveData()
    val placeOrder: LiveData<Any> = _placeOrder
    private val _trackOrder: MutableLiveData<Any> = MutableLiveData()
    val trackOrder: LiveData<Any> = _trackOrder
    private val _upcomingOrders: MutableLiveData<Any> = MutableLiveData()
    val upcomingOrders: LiveData<Any> = _upcomingOrders
    private val _previousOrders: MutableLiveData<Any> = MutableLiveData()
    val previousOrders: LiveData<Any> = _previousOrders
    private val _updateProfileDetail: MutableLiveData<Any> = MutableLiveData()
    val updateProfileDetail: LiveData<Any> = _updateProfileDetail
    private val _getFavouriteRestaurantList: MutableLiveData<Any> = MutableLiveData()
    val getFavouriteRestaurantList: LiveData<Any> = _getFavouriteRestaurantList
    private val _getAddressList: MutableLiveData<Any> = MutableLiveData()
    val getAddressList: LiveData<Any> = _getAddressList
    private val _getCheckoutAddress: MutableLiveData<Any> = MutableLiveData()
    val getCheckOutAddressApi: LiveData<Any> = _getCheckoutAddress
    private val _addAddressList: MutableLiveData<Any> = MutableLiveData()
    val addAddressList: LiveData<Any> = _addAddressList
    private val _deleteAddress: MutableLiveData<Any> = MutableLiveData()
    val deleteAddress: LiveData<Any> = _deleteAddress
    private val _referralList: MutableLiveData<Any> = MutableLiveData()
    val referralList: LiveData<Any> = _referralList
    private val _systemNotifications: MutableLiveData<Any> = MutableLiveData()
    val systemNotifications: LiveData<Any> = _systemNotifications
    private val _systemNotificationsRead: MutableLiveData<Any> = MutableLiveData()
    val systemNotificationsRead: LiveData<Any> = _systemNotificationsRead
    private var _isNewNotification = mutableStateOf(false)
    val isNewNotification: State<Boolean> = _isNewNotification
    private val _faqList: MutableLiveData<Any> = MutableLiveData()
    val faqList: LiveData<Any> = _faqList
    private val _getCardList: MutableLiveData<Any> = MutableLiveData()
    val getCardList: LiveData<Any> = _getCardList
    private val _getReviewList: MutableLiveData<Any> = MutableLiveData()
    val getReviewList: LiveData<Any> = _getReviewList
    private val _sendReview: MutableLiveData<Any> = MutableLiveData()
    val sendReview: LiveData<Any> = _sendReview
    private val _getOrder: MutableLiveData<Any> = MutableLiveData()
    val getOrder: LiveData<Any> = _getOrder
    private val _getAllChatList: MutableLiveData<Any> = MutableLiveData()
    val getAllChatList: LiveData<Any> = _getAllChatList
    private val _getChatResponse: MutableLiveData<Any> = MutableLiveData()
    val getChatResponse: LiveData<Any> = _getChatResponse
    private val _getChatOrderResponse: MutableLiveData<Any> = MutableLiveData()
    val getChatOrderResponse: LiveData<Any> = _getChatOrderResponse
    private val _getChatRestaurantResponse: MutableLiveData<Any> = MutableLiveData()
    val getChatRestaurantResponse: LiveData<Any> = _getChatRestaurantResponse
    private val _getAllChatRestaurantResponse: MutableLiveData<Any> = MutableLiveData()
    val getAllChatRestaurantResponse: LiveData<Any> = _getAllChatRestaurantResponse
    private val _sendOrderChatResponse: MutableLiveData<Any> = MutableLiveData()
    val sendOrderChatResponse: LiveData<Any> = _sendOrderChatResponse
    private val _callSendChatResponse: MutableLiveData<Any> = MutableLiveData()
    val callSendChatResponse: LiveData<Any> = _callSendChatResponse
    private val _saveCardList: MutableLiveData<Any> = MutableLiveData()
    val saveCardList: LiveData<Any> = _saveCardList
    private val _deleteCardList: MutableLiveData<Any> = MutableLiveData()
    val deleteCardList: LiveData<Any> = _deleteCardList
    private val _getTransactionHistory: MutableLiveData<Any> = MutableLiveData()
    val getTransactionHistory: LiveData<Any> = _getTransactionHistory
    private val _addFund: MutableLiveData<Any> = MutableLiveData()
    val addFund: LiveData<Any> = _addFund
    private val _paymentIntent: MutableLiveData<Any> = MutableLiveData()
    val paymentIntent: LiveData<Any> = _paymentIntent
    private val _getHelpList: MutableLiveData<Any> = MutableLiveData()
    val getHelpList: LiveData<Any> = _getHelpList
    private val _deleteAccount: MutableLiveData<Any> = MutableLiveData()
    val deleteAccount: LiveData<Any> = _deleteAccount
    private val _sendFeedback: MutableLiveData<Any> = MutableLiveData()
    val sendFeedback: LiveData<Any> = _sendFeedback
    private val _getCuisineList: MutableLiveData<Any> = MutableLiveData()
    val getCuisineList: LiveData<Any> = _getCuisineList
    private val _becomePartner: MutableLiveData<Any> = MutableLiveData()
    val becomePartner: LiveData<Any> = _becomePartner
    private val _getDineInEposCategories: MutableLiveData<Any> = MutableLiveData()
    val getDineInEposCategories: LiveData<Any> = _getDineInEposCategories
    private val _getDineInEposMenu: MutableLiveData<Any> = MutableLiveData()
    val getDineInEposMenu: LiveData<Any> = _getDineInEposMenu
    private val _getDineInAddons: MutableLiveData<Any> = MutableLiveData()
    val getDineInAddons: LiveData<Any> = _getDineInAddons
    private val _getDineInIngredients: MutableLiveData<Any> = MutableLiveData()
    val getDineInIngredients: LiveData<Any> = _getDineInIngredients
    private val _placeDineOrderApi: MutableLiveData<Any> = MutableLiveData()
    val placeDineOrderApi: LiveData<Any> = _placeDineOrderApi
    private val _changeTableStatusApi: MutableLiveData<Any> = MutableLiveData()
    val changeTableStatusApi: LiveData<Any> = _changeTableStatusApi

    private val _getDineInVouchers: MutableLiveData<Any> = MutableLiveData()
    val getDineInVouchers: LiveData<Any> = _getDineInVouchers

    private val _applyDineinVoucher: MutableLiveData<Any> = MutableLiveData()
    val applyDineInVouchers: LiveData<Any> = _applyDineinVoucher

    private val _getCreatedOrder: MutableLiveData<Any> = MutableLiveData()
    val getCreatedOrder: LiveData<Any> = _getCreatedOrder

   /**
    * Nullable and null at construction.
    */
   private var job: Job? = null

    /**
     * Applies a dine-in voucher code and publishes the repository's result on applyDineInVouchers.
     */
    fun applyDineInVoucher(code : String) {
        // Set synchronously before the coroutine starts, so observers see the placeholder result
        // first, and any result from an earlier call is replaced. The repository result then
        // overwrites it.
        _applyDineinVoucher.value = ApiResult(Status.LOADING, null, null, null)
        // viewModelScope runs on the main dispatcher, which is why assigning .value inside it is
        // allowed. If this work is moved to another dispatcher, the assignment would need
        // postValue. The coroutine is cancelled when the view model is cleared, in which case no
        // result is published.
        viewModelScope.launch {
          // If this is called again before the first call finishes, both coroutines write to the
          // same LiveData. The call that finishes last decides the final value.
          _applyDineinVoucher.value = userManagementRepo.applyDineInPromoCode(code)
        }
    }
      /**
       * Passes customerId and amount through unchanged as strings. No parsing or range checks
       * happen here.
       */
      fun callAddFund(customerId: String, amount: String) {
        // Unlike applyDineInVoucher, no placeholder is set first, so addFund keeps its previous
        // value until the new result arrives.
        viewModelScope.launch {
            _addFund.value = userManagementRepo.callAddFund(customerId, amount)
        }
    }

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
            _applyPromoCode.setValue(
                userManagementRepo.callApplyPromoCode(
                restaurantId, voucherCode,
                order_type, deliveryDate, delivery_charge))
        }
    }

    // this function now user become partner on our app
    fun callBecomePartnerApi(becomePartner: BecomePartner) {
        ApiResult.setLoading(_becomePartner)
        viewModelScope.launch {
            _becomePartner.setValue(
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
            _bookTable.setValue(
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
            _paymentIntent.setValue(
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
            _deleteAccount.setValue(
                userManagementRepo.callDeleteUserApi(userId))
        }
    }

    // this function use for delete address from user address list
    fun callDeleteAddressApi(addressId: String) {
        ApiResult.setLoading(_deleteAddress)
        viewModelScope.launch {
            _deleteAddress.setValue(
                userManagementRepo.callDeleteAddressApi(addressId))
        }
    }

    // this function use for delete card from our user list
    fun callDeleteCards(cardId: String) {
        ApiResult.setLoading(_deleteCardList)

        viewModelScope.launch {
            _deleteCardList.setValue(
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
            _favouriteRestaurant.setValue(
                userManagementRepo.callFavouriteActionApi(params))
        }
    }
    /**
     * Loading is set synchronously through value, so this must be called on the main thread;
     * viewModelScope runs on the main dispatcher, which also makes the value write inside launch
     * legal.
     */
    fun callGetCards(customerId: String, noPaginate: String) {
        _getCardList.value = ApiResult.loading()
        // An earlier call is not cancelled, so overlapping calls both write and the one finishing
        // last wins. If the view model is cleared before the repo returns, the coroutine is
        // cancelled and nothing is written.
        viewModelScope.launch {
            _getCardList.value = userManagementRepo.callGetCards(customerId, noPaginate)
        }
    }
    fun callGetAllChat(params: HashMap<String, String>) {
        _getAllChatList.value = ApiResult.loading()
        viewModelScope.launch {
            _getAllChatList.value = userManagementRepo.callGetAllChat(params)
        }
    }

    fun callGetAllMessages(params: HashMap<String, String>) {
        _getAllChatRestaurantResponse.value = ApiResult.loading()
        viewModelScope.launch {
            _getAllChatRestaurantResponse.value = userManagementRepo.callGetAllMessages(params)
        }
    }
    fun callGetAllOffer(restaurantId: String) {
        _allOffers.value = ApiResult.loading()
        viewModelScope.launch {
            _allOffers.value = userManagementRepo.callGetAllOffer(restaurantId)
        }
    }
    /**
     * Unlike the other fetches, this posts no Loading state first, so observers see only the final
     * result and keep any earlier value until it arrives.
     */
    fun callFetchCuisineApi(noPage: String) {
        viewModelScope.launch {
            _getCuisineList.value = userManagementRepo.callFetchCuisineApi(noPage)
        }
    }
    fun callFetchPreviousOrders(customer_id: String, previous_status: String, per_page: String, page: String) {
        _previousOrders.value = ApiResult.loading()
        viewModelScope.launch {
            _previousOrders.value = userManagementRepo.callFetchPreviousOrders(customer_id, previous_status, per_page, page)
        }
    }
    fun callFetchUpcomingOrders(customer_id: String, upcoming_status: String, per_page: String, page: String) {
        _upcomingOrders.value = ApiResult.loading()
        viewModelScope.launch {
            _upcomingOrders.value = userManagementRepo.callFetchUpcomingOrders(customer_id, upcoming_status, per_page, page)
        }
    }
    fun callForgotPassword(email: String) {
        _forgotPassword.value = ApiResult.loading()
        viewModelScope.launch {
            _forgotPassword.value = userManagementRepo.callForgotPassword(email)
        }
    }
    fun callFetchAddressApi(restaurantId: String, customerId: String) {
        _getAddressList.value = ApiResult.loading()
        viewModelScope.launch {
            _getAddressList.value = userManagementRepo.callFetchAddressApi(restaurantId, customerId)
        }
    }
    /**
     * Each call starts its own coroutine and earlier ones are not cancelled, so with overlapping
     * calls the response that finishes last is the one that stays.
     */
    fun callGetCartItems() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly (not
            // postValue) is allowed here. The coroutine is cancelled when the ViewModel is
            // cleared, so no result arrives after that.
            _getCart.value = userManagementRepo.callGetCartItems()
        }
    }
    fun callGetCheckOutAddressApi(
        restaurantId: String,
        customerId: String,
    ) {
        // Emitted before the coroutine starts, so observers get this value first; the repository
        // result assigned below then replaces it in the same LiveData.
        ApiResult.setLoading(_getCheckoutAddress)
        viewModelScope.launch {
            _getCheckoutAddress.value =
                userManagementRepo.callGetCheckOutAddressApi(restaurantId, customerId)
        }
    }
    fun callGetFaqList() {
        ApiResult.setLoading(_faqList)
        viewModelScope.launch {
            _faqList.value =
                userManagementRepo.callGetFaqList()
        }
    }
    fun callGetGeneralQuestion(
        page: String,
        id: String,
    ) {
        // No loading value is emitted before this request, so observers receive only the final
        // result.
        viewModelScope.launch {
            _getChatResponse.value =
                userManagementRepo.callGetGeneralQuestion(page, id)
        }
    }
    fun callGetHelpCategories() {
        viewModelScope.launch {
            _getHelpList.value =
                userManagementRepo.callGetHelpCategories()
        }
    }
    fun callGetLastOrders(
        perPage: String,
        page: String,
        customerId: String,
    ) {
        ApiResult.setLoading(_getOrder)
        viewModelScope.launch {
            _getOrder.value =
                userManagementRepo.callGetLastOrders(perPage, page, customerId)
        }
    }
    fun callGetOrderQuestionMessages(
        page: String,
        id: String,
    ) {
        viewModelScope.launch {
            _getChatOrderResponse.value =
                userManagementRepo.callGetOrderQuestionMessages(page, id)
        }
    }
    fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String,
    ) {
        ApiResult.setLoading(_getChatRestaurantResponse)
        viewModelScope.launch {
            _getChatRestaurantResponse.value =
                userManagementRepo.callGetOrdersRestaurant(restaurantGroup, customerId, noPaginate)
        }
    }
    fun callGetReferralsHistory(nopaging: String) {
        ApiResult.setLoading(_referralList)
        viewModelScope.launch {
            _referralList.value =
                userManagementRepo.callGetReferralsHistory(nopaging)
        }
    }

    fun callGetReview(
        restaurantId: String,
        noPaginate: String
    ) {
        // Loading is published before the request starts, so observers see it before any result.
        // If this is called again before the first reply, both coroutines run, and whichever
        // response arrives last stays in the field.
        _getReviewList.value = ApiResult.loading()
        // viewModelScope runs on the main dispatcher, so setting value after the suspend call
        // stays on the main thread as LiveData requires. The coroutine is cancelled when the view
        // model is cleared, so no result is published afterwards.
        viewModelScope.launch {
            _getReviewList.value = userManagementRepo.callGetReviews(restaurantId, noPaginate)
        }
    }


    fun callNotificationRead(userId: String) {
        _systemNotificationsRead.value = ApiResult.loading()
        viewModelScope.launch {
            _systemNotificationsRead.value =
                userManagementRepo.callNotificationRead(userId)
        }
    }

    fun callOfferCheckApi(params: HashMap<String, String>) {
        _callOfferCheck.value = ApiResult.loading()
        viewModelScope.launch {
            _callOfferCheck.value = userManagementRepo.callOfferCheck(params)
        }
    }

    fun callOnlineGetCartItems(orderId: String) {
        _reorder.value = ApiResult.loading()
        viewModelScope.launch {
            _reorder.value = userManagementRepo.callOnlineGetCartItems(orderId)
        }
    }

    fun callPlaceOrder(params: HashMap<String, String>) {
        // No Loading state is set first, so observers keep seeing the previous result until this
        // response arrives.
        viewModelScope.launch {
            _placeOrder.value = userManagementRepo.callPlaceOrder(params)
        }
    }

    fun callProfileDetail() {
        _getProfileDetail.value = ApiResult.loading()
        viewModelScope.launch {
            _getProfileDetail.value = userManagementRepo.callProfileDetailApi()
        }
    }

    fun callProfileRemoveApi(customerId: String) {
        _removePhoto.value = ApiResult.loading()
        viewModelScope.launch {
            _removePhoto.value = userManagementRepo.callProfileRemoveApi(customerId)
        }
    }

    fun callRestaurantMenuDetails(restaurantsId: String, orderType: String) {
        _menuCategory.value = ApiResult.loading()
        viewModelScope.launch {
            _menuCategory.value =
                userManagementRepo.callRestaurantMenuDetails(restaurantsId, orderType)
        }
    }

    fun callSaveAddressApi(
        address: String,
        userId: String,
        flatNo: String,
        title: String,
        zipcode: String,
        latitude: String,
        longitude: String
    ) {
        _addAddressList.value = ApiResult.loading()
        viewModelScope.launch {
            // All seven arguments are Strings, so the compiler cannot catch a swapped order, such
            // as latitude and longitude; keep it matching the repo's parameters.
            _addAddressList.value = userManagementRepo.callSaveAddressApi(
                address,
                userId,
                flatNo,
                title,
                zipcode,
                latitude,
                longitude
            )
        }
    }
    fun callSendOtp(verifyType: String) {
        // This runs before the coroutine starts, so the loading marker is set ahead of the result.
        ApiResult.setLoading(_sendOtp)
            // viewModelScope is cancelled when this ViewModel is cleared, so a request still
            // running then never posts its result.
            viewModelScope.launch {
                // postValue can be called off the main thread. If several values are posted before
                // the main thread runs, observers see only the last one.
                _sendOtp.postValue(
                    userManagementRepo.sendOtpApi(verifyType)
                )
            }

        }
    fun callSendOtpEmail(verifyType: String) {
        ApiResult.setLoading(_sendOtpEmail)
        viewModelScope.launch {
            _sendOtpEmail.postValue(
                userManagementRepo.sendOtpApiEmail(verifyType)
            )
        }

    }
    fun callSiteSettingApi(){
        ApiResult.setLoading(_siteSetting)
        viewModelScope.launch {
            _siteSetting.postValue(
                userManagementRepo.getSiteSetting()
            )
        }
    }
    fun callSendRatings(
        orderId: String,
        restaurantId: String,
        customerId: String,
        orderType: String,
        rating: Int,
        message: String,
        response: String
    ) {
        ApiResult.setLoading(_sendReview)
        // Overlapping calls each post their own result, and whichever repo call finishes last sets
        // the final value.
        viewModelScope.launch {
            _sendReview.postValue(
                userManagementRepo.callSendRatings(
                    orderId,restaurantId,customerId,orderType,rating,message,response)
            )
        }

    }
    fun callSendMessageOrder(
        customerId:String,
        orderId:String,
        restaurantId:String,
        admin:String,
        message:String?,
        isAttach:String,
        status:String,
        attach:File?
    ) {
        ApiResult.setLoading(_sendOrderChatResponse)
        // A null message or attach is passed to the repo unchanged.
        viewModelScope.launch {
            _sendOrderChatResponse.postValue(
                userManagementRepo.callSendMessageOrder(
                    customerId,orderId,restaurantId,admin,message,isAttach,status,attach
                )
            )
        }
    }
    fun callSendMessageToApp(
        userId:String,
        admin:String,
        message:String?,
        isAttach:String,
        status:String,
        attach:File?
    ) {
        // Unlike the other calls, no loading marker is set here, so sendChatResponse observers
        // only ever receive the repo result.
        viewModelScope.launch {
            _callSendChatResponse.postValue(
                userManagementRepo.callSendMessageToApp(
                    userId,admin,message,isAttach,status,attach
                )
            )
        }
    }
    fun callSaveCards(params: HashMap<String, String>) {
        ApiResult.setLoading(_saveCardList)
        viewModelScope.launch {
            _saveCardList.postValue(
                userManagementRepo.callSaveCard(
                    params
                )
            )
        }
    }
    fun callSendFeedback(customerId: String, subject: String, message: String){
        ApiResult.setLoading(_sendFeedback)
        viewModelScope.launch {
            _sendFeedback.postValue(
                userManagementRepo.callSendFeedback(
                    customerId, subject, message
                )
            )
        }
    }
    fun callStripeSiteSettingApi() {
        // set() runs synchronously before the request is launched, so it always happens ahead of
        // the posted result.
        ApiResult.setLoading(_stripeSiteSetting)
        // viewModelScope cancels the request once the ViewModel is cleared, and nothing is posted
        // after that.
        viewModelScope.launch {
            // postValue hands the value to the main thread; if two results arrive before it runs,
            // observers see only the later one.
            _stripeSiteSetting.postValue(userManagementRepo.getStripeSiteSetting())
        }
    }
    fun callUpdateFCMToken(
        id: String,
        device_id: String
    ) {
        ApiResult.setLoading(_updateFcm)
        viewModelScope.launch {
            _updateFcm.postValue(userManagementRepo.callUpdateFCMToken(id, device_id))
        }
    }

    fun callUpdateAddressApi(
        address_id: String,
        address: String,
        user_id: String,
        flat_no: String,
        title: String,
        zipcode: String,
        latitude: String,
        longitude: String
    ) {
        ApiResult.setLoading(_editAddress)
        viewModelScope.launch {
            _editAddress.postValue(
                userManagementRepo.callUpdateAddressApi(
                    address_id,
                    address,
                    user_id,
                    flat_no,
                    title,
                    zipcode,
                    latitude,
                    longitude
                )
            )
        }
    }
    fun callUpdateProfile(params: HashMap<String, String>) {
        viewModelScope.launch {
            _updateProfile.postValue(userManagementRepo.updateProfile(params))
        }
    }
    fun callTrackOrder(orderId: String) {
        ApiResult.setLoading(_trackOrder)
        viewModelScope.launch {
            _trackOrder.postValue(userManagementRepo.callFetchOrderDetails(orderId))
        }
    }
    /**
     * A null userImageFile is passed to the repo unchanged.
     */
    fun callUpdateProfileDetail(
        user: User,
        userImageFile: File?
    ) {
        ApiResult.setLoading(_updateProfileDetail)
        viewModelScope.launch {
            _updateProfileDetail.postValue(
                userManagementRepo.callUpdateProfileApi(
                    imgFile = userImageFile, loggedInUser = user
                )
            )
        }
    }
    fun callSystemNotifications(user_id: String) {
        // Both flags are sent as the string "1" because the request map only holds strings.
        val map = HashMap<String, String>()
        map["user_id"] = user_id
        map["nopaginate"] = "1"
        map["is_read"] = "1"
        ApiResult.setLoading(_systemNotifications)
        viewModelScope.launch {
            _systemNotifications.postValue(userManagementRepo.callSystemNotifications(map))
        }
    }
    fun callTransactionHistory(customerId: String, noPaginate: String) {
        viewModelScope.launch {
            _getTransactionHistory.postValue(
                userManagementRepo.callGetWalletHistory(customerId, noPaginate)
            )
        }
    }

    fun changeBookingStatus(id: String, status: String, reason: String) {
        // Called synchronously before the coroutine starts, so whatever the helper puts into the
        // LiveData always precedes the result. If two calls overlap, each writes its own result
        // and the one finishing last stays.
        ApiResult.setLoading(_changeBookingStatus)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed.
            // If the ViewModel is cleared first, the coroutine is cancelled and no result is
            // written.
            _changeBookingStatus.value = userManagementRepo.callCancelBooking(id, status, reason)
        }
    }

    fun changePassword(userid: String, password: String, current_password: String) {
        ApiResult.setLoading(_changePassword)
        viewModelScope.launch {
            _changePassword.value = userManagementRepo.callChangePassword(userid, password, current_password)
        }
    }

    fun changeTableStatusApi(businessId: String, tableId: String, model: DienInTableModel) {
        ApiResult.setLoading(_changeTableStatusApi)
        viewModelScope.launch {
            _changeTableStatusApi.value = userManagementRepo.changeTableStatus(businessId, tableId, model)
        }
    }

    /**
     * LiveData replays its last value to new observers. Resetting to null stops a stale result
     * from being handled again when a screen re-subscribes.
     */
    fun clearCheckoutModel() {
        _getCheckoutMessage.value = null
    }

    fun clearDeliverableAddressModel() {
        _deliervableAddress.value = null
    }

    fun clearMenuModel() {
        _getMenuDetails.value = null
    }

    fun clearTimeSlotsModel() {
        _getTimeSlots.value = null
    }

    fun clearUploadCartModel() {
        _uploadCartOnline.value = null
    }

    fun clearVoucherModel() {
        _applyPromoCode.value = null
    }

    /**
     * No helper call is made first, so observers of this LiveData see only the final result.
     */
    fun deleteOnlineCart() {
        viewModelScope.launch {
            _deleteCart.value = userManagementRepo.deleteCartOnline()
        }
    }

    fun fetchHomePageDataApi(postcode: String, customerId: String) {
        ApiResult.setLoading(_fetchHomePageData)
        viewModelScope.launch {
            _fetchHomePageData.value = userManagementRepo.fetchHomePageDataApi(postcode, customerId)
        }
    }

    fun fetchPostCodeListApi(postCode: String) {
        viewModelScope.launch {
            _fetchPostCode.value = userManagementRepo.fetchPostCodeListApi(postCode)
        }
    }

    /**
     * customer_id may be null and is passed to the repository unchanged.
     */
    fun fetchRestaurantDetailApi(restaurantsId: String, customer_id: String?, latitude: String, longitude: String) {
        ApiResult.setLoading(_fetchRestaurantDetail)
        viewModelScope.launch {
            _fetchRestaurantDetail.value = userManagementRepo.fetchRestaurantDetailApi(restaurantsId, customer_id, latitude, longitude)
        }
    }

    fun fetchRewardsApi() {
        ApiResult.setLoading(_fetchRewards)
        viewModelScope.launch {
            _fetchRewards.value = userManagementRepo.fetchRewardsApi()
        }
    }

  /**
   * Loading is posted before the coroutine starts so observers can show progress at once.
   * postValue keeps only the latest pending value, so if the result arrives before the main thread
   * applies Loading, observers see only the result.
   */
  fun getCreatedOrder(orderId: String) {
    _getCreatedOrder.postValue(ApiResult.loading())
    // viewModelScope is cancelled when the ViewModel is cleared, so this coroutine does not
    // outlive it.
    viewModelScope.launch {
      _getCreatedOrder.postValue(userManagementRepo.getCreatedOrder(orderId))
    }
  }

  /**
   * The repository call uses named arguments because its parameter order differs from this
   * method's.
   */
  fun getDeliverableAddress(addressId: String, customerId: String, restaurantId: String) {
    _deliervableAddress.postValue(ApiResult.loading())
    viewModelScope.launch {
      _deliervableAddress.postValue(
          userManagementRepo.callDeliverableAddress(
              restaurantId = restaurantId, customerId = customerId, addressId = addressId
          )
      )
    }

  }

  fun getDineInAddons(businessId: String, productId: String) {
    _getDineInAddons.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getDineInAddons.postValue(userManagementRepo.getDineInAddons(businessId, productId))
    }
  }

  fun getDineInEposCategories() {
    _getDineInEposCategories.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getDineInEposCategories.postValue(userManagementRepo.getDineInEposCategories())
    }
  }

  /**
   * categoryId may be null; the repository gets it as an empty string then.
   */
  fun getDineInEposMenu(businessId: String, categoryId: String?) {
    _getDineInEposMenu.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getDineInEposMenu.postValue(userManagementRepo.getDineInEposMenus(businessId, categoryId.toNonNullString()))
    }
  }

  fun getDineInIngredients(businessId: String, productId: String) {
    _getDineInIngredients.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getDineInIngredients.postValue(
          userManagementRepo.getDineInIngredients(businessId, productId)
      )
    }
  }

  fun getDineInVouchers() {
    _getDineInVouchers.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getDineInVouchers.postValue(userManagementRepo.getDineInVouchers())
    }
  }

  fun getFavRestaurantList(userId: String) {
    _getFavouriteRestaurantList.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getFavouriteRestaurantList.postValue(
          userManagementRepo.callFavouriteRestaurantsApi(userId)
      )
    }
  }

    fun getMenuDetails(menuItemId: String) {
        // Publish a loading state before the request starts
        _getMenuDetails.value = ApiResult(Status.LOADING, null, null, null)
        // viewModelScope runs on the main dispatcher, so assigning value here is allowed; the
        // coroutine is cancelled when the ViewModel is cleared and its result is then never
        // published.
        viewModelScope.launch {
            _getMenuDetails.value = userManagementRepo.getMenuDetails(menuItemId)
        }
    }

    fun getPostCodeListApi(postCode: String) {
        // LOADING is set synchronously before launching, so observers always see it before the
        // repository result replaces it.
        _getPostCode.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
            val fetchPostCodeListApi = userManagementRepo.fetchPostCodeListApi(postCode)
            _getPostCode.value = fetchPostCodeListApi
        }
    }

    fun getReferralsApi() {
        _fetchReferrals.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
            val fetchReferral = userManagementRepo.getReferrals()
            _fetchReferrals.value = fetchReferral
        }
    }

    /**
     * Each call launches its own request without cancelling earlier ones, so with overlapping
     * logins the last response to arrive is the one published.
     */
    fun loginApiCall(userName: String, password: String, deviceToken: String) {
        _userLogin.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
            val callLoginApi = userManagementRepo.callLoginApi(userName, password, deviceToken)
            _userLogin.value = callLoginApi
        }
    }

    /**
     * No LOADING state is published here; the flag keeps its last value until the request returns.
     */
    fun onCheckUnReadNotification() {
        viewModelScope.launch {
            val hashMapParams: HashMap<String, String> = hashMapOf()
            val loggedInUser: User? = MyApp.ourInstance.myPreferences.getLoggedInUser()
            // With no logged-in user the id is null and toString() turns it into the text "null",
            // so the request is still sent with that value.
            hashMapParams["user_id"] = (loggedInUser?.id).toString()
            hashMapParams["nopaginate"] = "1"
            hashMapParams["status"] = "1"
            val result = userManagementRepo.callSystemNotifications(hashMapParams)
            // Any non-empty list of unread notifications marks a new notification
            when (result.status) {
                // ERROR results still update the flag from their data, so a failed call with null
                // or empty data clears it; LOADING or any other status leaves the previous value.
                Status.SUCCESS, Status.ERROR -> {
                    _isNewNotification.value = !(result.data as? List<*>).isNullOrEmpty()
                }

                else -> {}
            }
        }
    }
    fun uploadCartItems(customer_id: String, carts: String) {
        // Loading is set before the launch, so observers see it before the repo result replaces
        // it.
        _uploadCartOnline.value = ApiResult.loading();
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here stays on the
            // main thread.
            _uploadCartOnline.value = userManagementRepo.callUpdateCartOnline(
                customer_id = customer_id,
                carts = carts
            )
        }
    }

    fun placeDineOrderApi(businessId: String, order: Order, table: DienInTableModel) {
        _placeDineOrderApi.value = ApiResult.loading();
        viewModelScope.launch {
            // The table is marked as order taken only after placeDineOrderApi returns, whatever
            // its result, so the table status never changes before the order call finishes.
            _placeDineOrderApi.value = userManagementRepo.placeDineOrderApi(businessId, order)
            table.tableStatusId = 3
            table.status = "Order Taken"
            // With no eposCustomer signed in, the updater id falls back to 0.
            table.updaterId = MyApp.ourInstance.eposCustomer?.id ?: 0
            changeTableStatusApi(businessId, order.table_id.toNonNullString(), table)
        }
    }


    fun performSocialLogin(
        name: String,
        emailAddress: String,
        device_id: String,
        social_id: String
    ) {
        _socialLogin.value = ApiResult.loading()
        viewModelScope.launch {
            _socialLogin.value = userManagementRepo.performSocialLogin(
                name,
                emailAddress,
                device_id,
                social_id
            )
        }
    }

    fun removeFavRestaurant(params: HashMap<String, String>) {
        _removeFavouriteRestaurant.value = ApiResult.loading()
        viewModelScope.launch {
            _removeFavouriteRestaurant.value =
                userManagementRepo.callFavouriteActionApi(params = params)
        }
    }

    fun sendOtpApiCall(mobileNumber: String) {
        _sendOTP.value = ApiResult.loading()
        viewModelScope.launch {
            _sendOTP.value = userManagementRepo.sendOtp(mobileNumber)
        }
    }

    fun setFirstTimeCall(block: Boolean) {
        _executeFirstTimeCall.value = block
    }


    fun setHomeRendered(s: Boolean) {
        _isHomeRendered.value = s
        println("setHomeRendered is $s")
    }


    fun setJob(job: Job?) {
        this.job = job
    }

    @SuppressLint("DefaultLocale")
    fun startTimerJob() {
        isBtnVisible.value = false
        // Cancelling any running countdown first keeps two loops from writing to timerCount at
        // once.
        job?.cancel()
        // The button stays disabled for the whole countdown and is re-enabled only when the loop
        // finishes.
        isEnableSendOtpBtn.value = false
        // The loop runs 31 steps, 30 down to 0, so the button is re-enabled about 31 seconds after
        // the start.
        job = viewModelScope.launch {
            // Count down the resend delay one second at a time
            for (i in 30 downTo 0) {
                // %02d pads single digits, so 5 shows as "Resend in 00:05".
                timerCount.value = "Resend in 00:" + String.format("%02d", i)
                delay(1000L)
            }
            timerCount.value = "Resend Otp"
            isEnableSendOtpBtn.value = true
        }
    }

    fun updateBooking(
        booking_id: String,
        cardId: String,
        txnId: String,
        bookingAmount: String,
        customer_id: String,
        restaurant_id: String,
        customer_name: String,
        guest_count: String,
        booking_email: String,
        booking_phone: String,
        booking_instruction: String,
        booking_date: String,
        booking_time: String
    ) {
        _updateBookingTable.value = ApiResult.loading()
        viewModelScope.launch {
            _updateBookingTable.value = userManagementRepo.updateBooking(
                booking_id,
                cardId,
                txnId,
                bookingAmount,
                customer_id,
                restaurant_id,
                customer_name,
                guest_count,
                booking_email,
                booking_phone,
                booking_instruction,
                booking_date,
                booking_time
            )
        }
    }

    fun updateList() {
        // This swaps in a new empty LiveData. Observers of the old instance are not moved over and
        // get no further updates.
        favouriteRestaurant = MutableLiveData()
    }


    fun userSignUpApiCall(
        name: String,
        emailAddress: String,
        password: String,
        mobileNumber: String,
        referred_by: String,
        deviceToken: String
    ) {
        // postValue hands values to the main thread, so if the result arrives before Loading is
        // dispatched, observers see only the result.
        _userSignUp.postValue(ApiResult.loading())
        // Earlier calls are not cancelled or queued. Overlapping requests each post their result,
        // and whichever finishes last is the value kept.
        viewModelScope.launch {
            _userSignUp.postValue(
                userManagementRepo.userSignUpApiCall(
                    name,
                    emailAddress, password, mobileNumber, referred_by,
                    deviceToken
                )
            )
        }
    }

    fun verifyForgotPasswordCode(
        userId: String,
        verifyType: String,
        otp: String?,
        emailOTP: String?
    ) {
        // otp may be null and is passed on unchanged; a null emailOTP is sent as an empty string.
        _verifyForgotPasswordCode.postValue(ApiResult.loading())
        viewModelScope.launch {
            _verifyForgotPasswordCode.postValue(
                userManagementRepo.verifyForgotPasswordCode(
                    userId,
                    verifyType,
                    otp,
                    emailOTP.toNonNullString()
                )
            )
        }
    }

    fun verifyOtpApiCall(mobileNumber: String, otp: String, deviceToken: String) {
        _verifyOTP.postValue(ApiResult.loading())
        viewModelScope.launch {
            _verifyOTP.postValue(
                userManagementRepo.verifyOtp(
                    mobileNumber, otp, deviceToken
                )
            )
        }
    }

    fun getBookingTimeSlots(restaurantsId: String, date: String) {
        _getBookingTimeSlotsSlots.postValue(ApiResult.loading())
        viewModelScope.launch {
            _getBookingTimeSlotsSlots.postValue(
                userManagementRepo.callGetBookingTimeSlot(restaurantsId, date)
            )
        }
    }

    fun getCheckoutMessage(restaurantsId: String, orderType: String) {
        _getCheckoutMessage.postValue(ApiResult.loading())
        viewModelScope.launch {
            _getCheckoutMessage.postValue(
                userManagementRepo.callGetCheckoutList(restaurantsId, orderType)
            )
        }
    }

    fun getPreviousBookings(
        customer_id: String, previous_status: String, per_page: String, page: String
    ) {
        _getPreviousBooking.postValue(ApiResult.loading())
        viewModelScope.launch {
            _getPreviousBooking.postValue(
                userManagementRepo.callFetchPreviousBooking(
                    customer_id, previous_status, per_page, page
                )
            )
        }
    }

    /**
     * cachedIn keeps loaded pages for every collector until viewModelScope ends. Each call asks
     * the repository again and caches that result separately, so callers should keep the returned
     * flow rather than call this again.
     */
    @JvmName("getPreviousOrdersPaged")
    fun getPreviousOrders() = userManagementRepo.getPreviousOrders().cachedIn(viewModelScope)

    fun getTimeSlots(restaurantsId: String, date: String) {
        _getTimeSlots.postValue(ApiResult.loading())
        viewModelScope.launch {
            _getTimeSlots.postValue(
                userManagementRepo.callGetTimeSlot(restaurantsId, date)
            )
        }
    }

    fun getUpcomingBookings(
        customer_id: String,
        status: String,
        per_page: String,
        page: String
    ) {
        _getUpcomingBooking.postValue(ApiResult.loading())
        viewModelScope.launch {

            _getUpcomingBooking.postValue(
                userManagementRepo.callFetchUpcomingBooking(
                    customer_id, status, per_page, page
                )
            )

        }
    }
}
