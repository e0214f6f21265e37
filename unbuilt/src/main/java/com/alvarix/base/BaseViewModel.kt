package com.alvarix.base

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult

/**
 * Shared view model that holds one observable result per backend call. Each public property
 * exposes the same instance as its private backing field, so anything written to the private field
 * is seen by observers of the public one.
 */
class BaseViewModel(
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
    private val timerCount = MutableStateFlow("Send Otp")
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
            ApiResult<Any>(1, null, null, null)
        )
    val fetchHomePageData: LiveData<Any> = _fetchHomePageData
    private val _removePhoto: MutableLiveData<Any> =
        MutableLiveData(
            ApiResult<Any>(1, null, null, null)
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
        _applyDineinVoucher.value = ApiResult<Any>(1, null, null, null)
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
}
