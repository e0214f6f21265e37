/*
 * Keeps the app's network-backed screen state in one ViewModel. Most public calls take screen
 * input, start one suspending UserManagementRepo request in viewModelScope and write its ApiResult
 * into a private mutable stream, which is exposed as a StateFlow, a LiveData or Compose State.
 * Many calls first put a loading result on their stream, so observers see loading and then the
 * answer; calls that skip this leave the previous value in place until the request returns. The
 * streams are independent, and a later answer overwrites an earlier one, with three exceptions.
 * Cart uploads and voucher checks wait their turn on the shared uploadCartLock. Offer checks and
 * profile reloads drop stale answers with a counter. A successful dine-in order goes on to change
 * the table status, and a countdown job drives the OTP resend fields.
 */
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The server's cart, for every BaseViewModel (basket and checkout have one each): its uploads go one at a time in the order sent, and a voucher check, which prices that cart, goes after those sent before it. */
private val uploadCartLock = Mutex()

/**
 * Hilt builds this ViewModel with the injected UserManagementRepo, which is the only data source
 * any request here uses. Every coroutine is started in viewModelScope, so once the ViewModel is
 * cleared its pending requests are cancelled and their results are never published.
 */
@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {
    // Compose-observable flag that starts false for each new instance and changes only through
    // setHomeRendered.
    private val _isHomeRendered = mutableStateOf(false)
    val isHomeRendered: State<Boolean> = _isHomeRendered

    // Starts false, but the init block below sets it to true, so a new instance reports true until
    // setFirstTimeCall changes it.
    private val _executeFirstTimeCall: MutableLiveData<Boolean> = MutableLiveData(false)
    val executeFirstTimeCall: LiveData<Boolean> = _executeFirstTimeCall

    // Runs after the fields declared above it are initialised, so the cast reaches the same
    // MutableLiveData object as _executeFirstTimeCall. Setting value here happens on the thread
    // that constructs the ViewModel, and LiveData.setValue needs that to be the main thread.
    init {
        (executeFirstTimeCall as MutableLiveData<Boolean>).value = true
    }

    /**
     * The streams below carry ApiResult. Those that screens collect are StateFlows starting at
     * null; the LiveData ones do not notify observers until a first value is set.
     */
    private val _siteSetting: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val siteSetting: StateFlow<ApiResult?> = _siteSetting
    // Filled by callOnlineGetCartItems with the cart items of an existing order.
    private val _reorder: MutableLiveData<ApiResult> = MutableLiveData()
    val reorder: LiveData<ApiResult> = _reorder
    private val _stripeSiteSetting: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val stripeSiteSetting: StateFlow<ApiResult?> = _stripeSiteSetting
    private val _fetchReferrals: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val fetchReferrals: StateFlow<ApiResult?> = _fetchReferrals
    private val _fetchRewards: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val fetchRewards: StateFlow<ApiResult?> = _fetchRewards
    private val _userLogin: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val userLogin: StateFlow<ApiResult?> = _userLogin
    // LiveData for sendOtpApiCall, which sends to a mobile number. The similarly named sendOtpApi
    // StateFlow below is a separate stream, filled by callSendOtp.
    private val _sendOTP: MutableLiveData<ApiResult> = MutableLiveData()
    val sendOTP: LiveData<ApiResult> = _sendOTP
    // Text for the OTP button. It starts as the send label, then startTimerJob rewrites it every
    // second and ends on the resend label.
    val timerCount = MutableStateFlow("Send Otp")
    // startTimerJob sets this false when a countdown starts and true again only when a countdown
    // runs to its end.
    val isEnableSendOtpBtn: MutableLiveData<Boolean> = MutableLiveData(true)
    // Computed once at construction. The starting label does not equal the resend label, ignoring
    // case, so this starts true. It does not follow later timerCount changes, and within this
    // class only startTimerJob writes it, always to false.
    val isBtnVisible: MutableLiveData<Boolean> =
        MutableLiveData(!timerCount.value.equals("Resend Otp", true))
    private val _verifyOTP: MutableLiveData<ApiResult> = MutableLiveData()
    val verifyOTP: LiveData<ApiResult> = _verifyOTP
    private val _updateFcm: MutableLiveData<ApiResult> = MutableLiveData()
    val updateFcm: LiveData<ApiResult> = _updateFcm
    private val _socialLogin: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val socialLogin: StateFlow<ApiResult?> = _socialLogin
    private val _userSignUp: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val userSignUp: StateFlow<ApiResult?> = _userSignUp
    private val _forgotPassword: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val forgotPassword: StateFlow<ApiResult?> = _forgotPassword
    private val _verifyForgotPasswordCode: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val verifyForgotPasswordCode: StateFlow<ApiResult?> = _verifyForgotPasswordCode
    private val _changePassword: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val changePassword: StateFlow<ApiResult?> = _changePassword
    private val _editAddress: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val editAddress: StateFlow<ApiResult?> = _editAddress
    // Filled by callSendOtp with a verify type. It is a different stream from sendOTP, so the two
    // OTP calls never overwrite each other's result.
    private val _sendOtp: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val sendOtpApi: StateFlow<ApiResult?> = _sendOtp
    private val _sendOtpEmail: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val sendOtpApiEmail: StateFlow<ApiResult?> = _sendOtpEmail
    private val _updateProfile: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val updateProfile: StateFlow<ApiResult?> = _updateProfile
    private val _fetchRestaurantDetail: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val fetchRestaurantDetail: StateFlow<ApiResult?> = _fetchRestaurantDetail
    private val _fetchPostCode: MutableLiveData<ApiResult> = MutableLiveData()
    val fetchPostCode: LiveData<ApiResult> = _fetchPostCode
    // Starts as a loading result rather than empty, so an observer that attaches before
    // fetchHomePageDataApi runs already receives a loading value.
    private val _fetchHomePageData: MutableLiveData<ApiResult> =
        MutableLiveData(
            ApiResult(Status.LOADING, null, null, null)
        )
    val fetchHomePageData: LiveData<ApiResult> = _fetchHomePageData
    // Also starts as loading, not null, so collectors see a loading value before
    // callProfileRemoveApi has ever been called.
    private val _removePhoto: MutableStateFlow<ApiResult?> =
        MutableStateFlow(
            ApiResult(Status.LOADING, null, null, null)
        )
    val removePhoto: StateFlow<ApiResult?> = _removePhoto
    private val _favouriteRestaurant: MutableLiveData<ApiResult> = MutableLiveData()
    // favouriteRestaurant and removeFavouriteRestaurant are var. Pointing either one at another
    // LiveData leaves existing observers attached to the old object.
    var favouriteRestaurant: LiveData<ApiResult> = _favouriteRestaurant
    private val _removeFavouriteRestaurant: MutableLiveData<ApiResult> = MutableLiveData()
    var removeFavouriteRestaurant: LiveData<ApiResult> = _removeFavouriteRestaurant
    private val _menuCategory: MutableLiveData<ApiResult> = MutableLiveData()
    val menuCategory: LiveData<ApiResult> = _menuCategory
    private val _getProfileDetail: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getProfileDetail: StateFlow<ApiResult?> = _getProfileDetail
    private var _getMenuDetails: MutableLiveData<ApiResult> = MutableLiveData()
    // Exposed as MutableLiveData, the same object as the private field, so any holder of
    // getMenuDetail can set it directly. getMenuDetails fills it and clearMenuModel nulls it.
    val getMenuDetail: MutableLiveData<ApiResult> = _getMenuDetails

    private var _getTimeSlots: MutableLiveData<ApiResult> = MutableLiveData()
    // Filled by getTimeSlots. getBookingTimeSlots has its own stream below, although both take a
    // restaurant id and a date.
    val timeSlots: MutableLiveData<ApiResult> = _getTimeSlots
    private var _getBookingTimeSlotsSlots: MutableLiveData<ApiResult> = MutableLiveData()
    val bookingTimeSlots: MutableLiveData<ApiResult> = _getBookingTimeSlotsSlots

    private var _bookTable: MutableLiveData<ApiResult> = MutableLiveData()
    val bookTable: MutableLiveData<ApiResult> = _bookTable
    private var _updateBookingTable: MutableLiveData<ApiResult> = MutableLiveData()
    val updateBookingTable: MutableLiveData<ApiResult> = _updateBookingTable

    private var _getUpcomingBooking: MutableLiveData<ApiResult> = MutableLiveData()
    val upcomingBookings: MutableLiveData<ApiResult> = _getUpcomingBooking
    private var _getPreviousBooking: MutableLiveData<ApiResult> = MutableLiveData()
    val previousBookings: MutableLiveData<ApiResult> = _getPreviousBooking

    private val _getPostCode: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getPostCode: StateFlow<ApiResult?> = _getPostCode
    private var _changeBookingStatus: MutableLiveData<ApiResult> = MutableLiveData()
    val changeBookingStatus: MutableLiveData<ApiResult> = _changeBookingStatus
    private var _getCheckoutMessage: MutableLiveData<ApiResult> = MutableLiveData()
    val checkoutMessage: MutableLiveData<ApiResult> = _getCheckoutMessage
    private var _uploadCartOnline: MutableLiveData<ApiResult> = MutableLiveData()
    // Written by uploadCartItems only after the shared cart lock is held and the upload has
    // returned. clearUploadCartModel nulls it.
    val uploadCart: MutableLiveData<ApiResult> = _uploadCartOnline
    private var _getCart: MutableLiveData<ApiResult> = MutableLiveData()
    val getCart: MutableLiveData<ApiResult> = _getCart
    private var _deleteCart: MutableLiveData<ApiResult> = MutableLiveData()
    val deleteCart: MutableLiveData<ApiResult> = _deleteCart
    private var _deliervableAddress: MutableLiveData<ApiResult> = MutableLiveData()
    val deliervableAddress: MutableLiveData<ApiResult> = _deliervableAddress
    private var _callOfferCheck: MutableLiveData<ApiResult> = MutableLiveData()
    // Only the newest callOfferCheckApi request may publish its result here; see offerChecksSent.
    val offerCheckApi: MutableLiveData<ApiResult> = _callOfferCheck
    private var _applyPromoCode: MutableLiveData<ApiResult> = MutableLiveData()
    val applyPromoCode: MutableLiveData<ApiResult> = _applyPromoCode
    private var _allOffers: MutableLiveData<ApiResult> = MutableLiveData()
    val allOffers: MutableLiveData<ApiResult> = _allOffers
    private val _placeOrder: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val placeOrder: StateFlow<ApiResult?> = _placeOrder
    private val _trackOrder: MutableLiveData<ApiResult> = MutableLiveData()
    val trackOrder: LiveData<ApiResult> = _trackOrder
    private val _upcomingOrders: MutableLiveData<ApiResult> = MutableLiveData()
    val upcomingOrders: LiveData<ApiResult> = _upcomingOrders
    private val _previousOrders: MutableLiveData<ApiResult> = MutableLiveData()
    val previousOrders: LiveData<ApiResult> = _previousOrders
    private val _updateProfileDetail: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val updateProfileDetail: StateFlow<ApiResult?> = _updateProfileDetail
    private val _getFavouriteRestaurantList: MutableLiveData<ApiResult> = MutableLiveData()
    val getFavouriteRestaurantList: LiveData<ApiResult> = _getFavouriteRestaurantList
    private val _getAddressList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getAddressList: StateFlow<ApiResult?> = _getAddressList
    private val _getCheckoutAddress: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getCheckOutAddressApi: StateFlow<ApiResult?> = _getCheckoutAddress
    private val _addAddressList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val addAddressList: StateFlow<ApiResult?> = _addAddressList
    private val _deleteAddress: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val deleteAddress: StateFlow<ApiResult?> = _deleteAddress
    private val _referralList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val referralList: StateFlow<ApiResult?> = _referralList
    private val _systemNotifications: MutableLiveData<ApiResult> = MutableLiveData()
    val systemNotifications: LiveData<ApiResult> = _systemNotifications
    private val _systemNotificationsRead: MutableLiveData<ApiResult> = MutableLiveData()
    val systemNotificationsRead: LiveData<ApiResult> = _systemNotificationsRead
    // Compose state set only by onCheckUnReadNotification. It stays false until a check finds a
    // non-empty list.
    private var _isNewNotification = mutableStateOf(false)
    val isNewNotification: State<Boolean> = _isNewNotification
    private val _faqList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val faqList: StateFlow<ApiResult?> = _faqList
    private val _getCardList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getCardList: StateFlow<ApiResult?> = _getCardList
    private val _getReviewList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getReviewList: StateFlow<ApiResult?> = _getReviewList
    private val _sendReview: MutableLiveData<ApiResult> = MutableLiveData()
    val sendReview: LiveData<ApiResult> = _sendReview
    private val _getOrder: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getOrder: StateFlow<ApiResult?> = _getOrder
    private val _getAllChatList: MutableLiveData<ApiResult> = MutableLiveData()
    val getAllChatList: LiveData<ApiResult> = _getAllChatList
    // Chat results are split by source. General questions, order questions, the per-restaurant
    // order list, full message history and each kind of sent message have their own streams, so
    // one chat call never replaces another's result.
    private val _getChatResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getChatResponse: StateFlow<ApiResult?> = _getChatResponse
    private val _getChatOrderResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getChatOrderResponse: StateFlow<ApiResult?> = _getChatOrderResponse
    private val _getChatRestaurantResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getChatRestaurantResponse: StateFlow<ApiResult?> = _getChatRestaurantResponse
    private val _getAllChatRestaurantResponse: MutableLiveData<ApiResult> = MutableLiveData()
    val getAllChatRestaurantResponse: LiveData<ApiResult> = _getAllChatRestaurantResponse
    private val _sendOrderChatResponse: MutableLiveData<ApiResult> = MutableLiveData()
    val sendOrderChatResponse: LiveData<ApiResult> = _sendOrderChatResponse
    private val _callSendChatResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val callSendChatResponse: StateFlow<ApiResult?> = _callSendChatResponse
    private val _saveCardList: MutableLiveData<ApiResult> = MutableLiveData()
    val saveCardList: LiveData<ApiResult> = _saveCardList
    private val _deleteCardList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val deleteCardList: StateFlow<ApiResult?> = _deleteCardList
    private val _getTransactionHistory: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getTransactionHistory: StateFlow<ApiResult?> = _getTransactionHistory
    private val _addFund: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val addFund: StateFlow<ApiResult?> = _addFund
    private val _paymentIntent: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val paymentIntent: StateFlow<ApiResult?> = _paymentIntent
    private val _getHelpList: MutableLiveData<ApiResult> = MutableLiveData()
    val getHelpList: LiveData<ApiResult> = _getHelpList
    private val _deleteAccount: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val deleteAccount: StateFlow<ApiResult?> = _deleteAccount
    private val _sendFeedback: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val sendFeedback: StateFlow<ApiResult?> = _sendFeedback
    private val _getCuisineList: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val getCuisineList: StateFlow<ApiResult?> = _getCuisineList
    private val _becomePartner: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val becomePartner: StateFlow<ApiResult?> = _becomePartner
    private val _getDineInEposCategories: MutableLiveData<ApiResult> = MutableLiveData()
    val getDineInEposCategories: LiveData<ApiResult> = _getDineInEposCategories
    private val _getDineInEposMenu: MutableLiveData<ApiResult> = MutableLiveData()
    val getDineInEposMenu: LiveData<ApiResult> = _getDineInEposMenu
    private val _getDineInAddons: MutableLiveData<ApiResult> = MutableLiveData()
    val getDineInAddons: LiveData<ApiResult> = _getDineInAddons
    private val _getDineInIngredients: MutableLiveData<ApiResult> = MutableLiveData()
    val getDineInIngredients: LiveData<ApiResult> = _getDineInIngredients
    private val _placeDineOrderApi: MutableLiveData<ApiResult> = MutableLiveData()
    val placeDineOrderApi: LiveData<ApiResult> = _placeDineOrderApi
    private val _changeTableStatusApi: MutableLiveData<ApiResult> = MutableLiveData()
    val changeTableStatusApi: LiveData<ApiResult> = _changeTableStatusApi

    private val _getDineInVouchers: MutableLiveData<ApiResult> = MutableLiveData()
    val getDineInVouchers: LiveData<ApiResult> = _getDineInVouchers

    private val _applyDineinVoucher: MutableLiveData<ApiResult> = MutableLiveData()
    val applyDineInVouchers: LiveData<ApiResult> = _applyDineinVoucher

    private val _getCreatedOrder: MutableLiveData<ApiResult> = MutableLiveData()
    val getCreatedOrder: LiveData<ApiResult> = _getCreatedOrder

   // The OTP countdown coroutine. startTimerJob cancels it before starting a new one, while setJob
   // replaces it without cancelling.
   private var job: Job? = null

    // Loading is set synchronously before the launch, so observers get it before the request
    // starts. The result is also assigned with setValue, which works because viewModelScope
    // resumes its coroutines on the main thread.
    fun applyDineInVoucher(code : String) {
        _applyDineinVoucher.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
          _applyDineinVoucher.value = userManagementRepo.applyDineInPromoCode(code)
        }
    }
      // Sets no loading state, so collectors keep the previous result, or null, until the
      // repository returns.
      fun callAddFund(customerId: String, amount: String) {
        viewModelScope.launch {
            _addFund.value = userManagementRepo.callAddFund(customerId, amount)
        }
    }

    // this function apply promo code availability
    fun callApplyPromoApi(
        restaurantId: String, voucherCode: String, order_type: String,
        deliveryDate: String, delivery_charge: String) {
        // Loading is published before the lock wait, so it also covers any time spent queued
        // behind cart uploads.
        ApiResult.setLoading(_applyPromoCode)
        viewModelScope.launch {
            // withLock puts this check behind every cart upload and voucher check that asked for
            // uploadCartLock earlier. Because viewModelScope starts on the main thread at once,
            // calls made there reach the lock in call order. For example, uploadCartItems followed
            // by callApplyPromoApi prices the cart that was just uploaded, not the one before it.
            // The lock is released before setValue runs.
            _applyPromoCode.setValue(uploadCartLock.withLock {
                userManagementRepo.callApplyPromoCode(
                restaurantId, voucherCode,
                order_type, deliveryDate, delivery_charge) })
        }
    }

    // this function now user become partner on our app
    fun callBecomePartnerApi(becomePartner: BecomePartner) {
        // The whole BecomePartner model is passed as one argument, and the result replaces the
        // loading state.
        ApiResult.setLoading(_becomePartner)
        viewModelScope.launch {
            _becomePartner.value = (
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
        // No loading state is set. The eleven arguments go to the repository in the order
        // received, and bookTable gets the result through setValue.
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
        // No loading state is set, so a collector still sees the previous intent result until this
        // request returns. bookingId is forwarded whatever serviceType is.
        viewModelScope.launch {
            _paymentIntent.value = (
                userManagementRepo.callCreatePaymentIntent(
                    orderId,
                restaurantId, customerId,
                stripeTokenId, stripeCustomerId,
                serviceType, amount, bookingId))
        }
    }

    // this function use for delete user account from our user list
    fun callDeleteAccount(userId: String) {
        // No loading state is set; the repository result simply replaces whatever deleteAccount
        // held.
        viewModelScope.launch {
            _deleteAccount.value = (
                userManagementRepo.callDeleteUserApi(userId))
        }
    }

    // this function use for delete address from user address list
    fun callDeleteAddressApi(addressId: String) {
        ApiResult.setLoading(_deleteAddress)
        viewModelScope.launch {
            _deleteAddress.value = (
                userManagementRepo.callDeleteAddressApi(addressId))
        }
    }

    // this function use for delete card from our user list
    fun callDeleteCards(cardId: String) {
        ApiResult.setLoading(_deleteCardList)

        viewModelScope.launch {
            _deleteCardList.value = (
                userManagementRepo.callDeleteCards(
                cardId))
        }
    }

    // this function use for favourite and un favourite restaurent from our app
    fun callFavouriteActionApi(params: HashMap<String, String>) {
        // Uses the same repository call as removeFavRestaurant but writes favouriteRestaurant,
        // which updateList can null afterwards. The params map is handed over as given.
        ApiResult.setLoading(_favouriteRestaurant)
        viewModelScope.launch {
            _favouriteRestaurant.setValue(
                userManagementRepo.callFavouriteActionApi(params))
        }
    }
    fun callGetCards(customerId: String, noPaginate: String) {
        _getCardList.value = ApiResult.loading()
        viewModelScope.launch {
            _getCardList.value = userManagementRepo.callGetCards(customerId, noPaginate)
        }
    }
    // Writes getAllChatList. callGetAllMessages below takes a params map too but writes
    // getAllChatRestaurantResponse instead.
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
    // No loading state is set before the cuisine request.
    fun callFetchCuisineApi(noPage: String) {
        viewModelScope.launch {
            _getCuisineList.value = userManagementRepo.callFetchCuisineApi(noPage)
        }
    }
    // Each page request replaces the whole stream value, so the stream only ever holds the latest
    // page. The same holds for callFetchUpcomingOrders.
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
    // Takes the same two ids as callGetCheckOutAddressApi, but uses a different repository call
    // and fills getAddressList rather than getCheckOutAddressApi.
    fun callFetchAddressApi(restaurantId: String, customerId: String) {
        _getAddressList.value = ApiResult.loading()
        viewModelScope.launch {
            _getAddressList.value = userManagementRepo.callFetchAddressApi(restaurantId, customerId)
        }
    }
    // No loading state is set. The call is not taken under uploadCartLock, so it is not ordered
    // against cart uploads.
    fun callGetCartItems() {
        viewModelScope.launch {
            _getCart.value = userManagementRepo.callGetCartItems()
        }
    }
    fun callGetCheckOutAddressApi(
        restaurantId: String,
        customerId: String,
    ) {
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
    // No loading state is set. The result goes to getChatResponse, while order-question messages
    // use getChatOrderResponse.
    fun callGetGeneralQuestion(
        page: String,
        id: String,
    ) {
        viewModelScope.launch {
            _getChatResponse.value =
                userManagementRepo.callGetGeneralQuestion(page, id)
        }
    }
    // Assigned with value and with no loading state first.
    fun callGetHelpCategories() {
        viewModelScope.launch {
            _getHelpList.value =
                userManagementRepo.callGetHelpCategories()
        }
    }
    // Paged order list written to getOrder. It is separate from the paging flow returned by
    // getPreviousOrders.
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
    // Writes referralList, which is a different stream from the fetchReferrals that
    // getReferralsApi fills.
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
        _getReviewList.value = ApiResult.loading()
        viewModelScope.launch {
            _getReviewList.value = userManagementRepo.callGetReviews(restaurantId, noPaginate)
        }
    }


    // Marks notifications read for the user. The answer goes to its own stream and does not touch
    // isNewNotification.
    fun callNotificationRead(userId: String) {
        _systemNotificationsRead.value = ApiResult.loading()
        viewModelScope.launch {
            _systemNotificationsRead.value =
                userManagementRepo.callNotificationRead(userId)
        }
    }

    // Counts offer checks started. Each call takes the next number before launching, and only the
    // request whose number still equals this counter when it returns may publish.
    private var offerChecksSent = 0

    fun callOfferCheckApi(params: HashMap<String, String>) {
        _callOfferCheck.value = ApiResult.loading()
        // Example: two checks are sent and numbered 1 and 2. Whether check 1 returns before or
        // after check 2, it finds the counter at 2 and is dropped, so the stream stays on loading
        // until check 2 answers.
        val sent = ++offerChecksSent
        viewModelScope.launch {
            val result = userManagementRepo.callOfferCheck(params)
            // Only the answer to the latest check is kept: an earlier one back later is an older basket's.
            if (sent == offerChecksSent) _callOfferCheck.value = result
        }
    }

    // Despite its name, this fills the reorder stream with the items of the given order.
    fun callOnlineGetCartItems(orderId: String) {
        _reorder.value = ApiResult.loading()
        viewModelScope.launch {
            _reorder.value = userManagementRepo.callOnlineGetCartItems(orderId)
        }
    }

    // Loading first, then the repository answer for the given order parameters.
    fun callPlaceOrder(params: HashMap<String, String>) {
        _placeOrder.value = ApiResult.loading()
        viewModelScope.launch {
            _placeOrder.value = userManagementRepo.callPlaceOrder(params)
        }
    }

    // Same scheme as offerChecksSent, used for profile reloads: each call numbers itself, and a
    // stale answer is discarded, so loading stays in place until the newest answer arrives.
    private var profileDetailsSent = 0

    fun callProfileDetail() {
        _getProfileDetail.value = ApiResult.loading()
        val sent = ++profileDetailsSent
        viewModelScope.launch {
            val result = userManagementRepo.callProfileDetailApi()
            // Only the latest request's answer is kept: an earlier one back later holds the user as it was then.
            if (sent == profileDetailsSent) _getProfileDetail.value = result
        }
    }

    // Overwrites the stream's initial loading value with a fresh loading value, then with the
    // result.
    fun callProfileRemoveApi(customerId: String) {
        _removePhoto.value = ApiResult.loading()
        viewModelScope.launch {
            _removePhoto.value = userManagementRepo.callProfileRemoveApi(customerId)
        }
    }

    // Fills menuCategory for the given order type. Single item details go to getMenuDetail through
    // getMenuDetails instead.
    fun callRestaurantMenuDetails(restaurantsId: String, orderType: String) {
        _menuCategory.value = ApiResult.loading()
        viewModelScope.launch {
            _menuCategory.value =
                userManagementRepo.callRestaurantMenuDetails(restaurantsId, orderType)
        }
    }

    // Coordinates are passed as strings, and all seven values go to the repository unchanged in
    // this order.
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
        ApiResult.setLoading(_sendOtp)
            viewModelScope.launch {
                // A StateFlow's value can be set off the main thread; collectors see only the last one.
                _sendOtp.value = (
                    userManagementRepo.sendOtpApi(verifyType)
                )
            }

        }
    // Same shape as callSendOtp, but through the email OTP repository call and into
    // sendOtpApiEmail.
    fun callSendOtpEmail(verifyType: String) {
        ApiResult.setLoading(_sendOtpEmail)
        viewModelScope.launch {
            _sendOtpEmail.value = (
                userManagementRepo.sendOtpApiEmail(verifyType)
            )
        }

    }
    // Loads general site settings into siteSetting. Payment settings have their own call and
    // stream below.
    fun callSiteSettingApi(){
        ApiResult.setLoading(_siteSetting)
        viewModelScope.launch {
            _siteSetting.value = (
                userManagementRepo.getSiteSetting()
            )
        }
    }
    // rating is the only Int parameter. The result goes through postValue, which hands it to the
    // main thread later; if several values are posted before then, observers get only the last
    // one.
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
        viewModelScope.launch {
            _sendReview.postValue(
                userManagementRepo.callSendRatings(
                    orderId,restaurantId,customerId,orderType,rating,message,response)
            )
        }

    }
    // message and attach may be null. isAttach and status are forwarded as given, and nothing here
    // checks them against attach.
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
        viewModelScope.launch {
            _sendOrderChatResponse.postValue(
                userManagementRepo.callSendMessageOrder(
                    customerId,orderId,restaurantId,admin,message,isAttach,status,attach
                )
            )
        }
    }
    // No loading state is set. The result goes to callSendChatResponse, separate from the order
    // chat stream.
    fun callSendMessageToApp(
        userId:String,
        admin:String,
        message:String?,
        isAttach:String,
        status:String,
        attach:File?
    ) {
        viewModelScope.launch {
            _callSendChatResponse.value = (
                userManagementRepo.callSendMessageToApp(
                    userId,admin,message,isAttach,status,attach
                )
            )
        }
    }
    // The card parameters map is passed as given, and the result is posted to saveCardList.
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
            _sendFeedback.value = (
                userManagementRepo.callSendFeedback(
                    customerId, subject, message
                )
            )
        }
    }
    fun callStripeSiteSettingApi() {
        ApiResult.setLoading(_stripeSiteSetting)
        viewModelScope.launch {
            // If two results arrive before collectors run, they see only the later one.
            _stripeSiteSetting.value = userManagementRepo.getStripeSiteSetting()
        }
    }
    // Both ids are forwarded as given, and the result arrives through postValue.
    fun callUpdateFCMToken(
        id: String,
        device_id: String
    ) {
        ApiResult.setLoading(_updateFcm)
        viewModelScope.launch {
            _updateFcm.postValue(userManagementRepo.callUpdateFCMToken(id, device_id))
        }
    }

    // Same fields as callSaveAddressApi plus the address id first, and the result goes to
    // editAddress rather than addAddressList.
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
            _editAddress.value = (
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
    // No loading state is set. This sends a params map to updateProfile, unlike
    // callUpdateProfileDetail, which sends a User and an optional image file.
    fun callUpdateProfile(params: HashMap<String, String>) {
        viewModelScope.launch {
            _updateProfile.value = userManagementRepo.updateProfile(params)
        }
    }
    // Fetches the order details for one order into trackOrder through postValue.
    fun callTrackOrder(orderId: String) {
        ApiResult.setLoading(_trackOrder)
        viewModelScope.launch {
            _trackOrder.postValue(userManagementRepo.callFetchOrderDetails(orderId))
        }
    }
    // Named arguments pass the User and the image file. A null userImageFile is forwarded as null.
    fun callUpdateProfileDetail(
        user: User,
        userImageFile: File?
    ) {
        ApiResult.setLoading(_updateProfileDetail)
        viewModelScope.launch {
            _updateProfileDetail.value = (
                userManagementRepo.callUpdateProfileApi(
                    imgFile = userImageFile, loggedInUser = user
                )
            )
        }
    }
    // Builds the query here for one user, with no paging and is_read set to 1.
    // onCheckUnReadNotification sends a status key instead of is_read and only updates a flag, not
    // this stream.
    fun callSystemNotifications(user_id: String) {
        val map = HashMap<String, String>()
        map["user_id"] = user_id
        map["nopaginate"] = "1"
        map["is_read"] = "1"
        ApiResult.setLoading(_systemNotifications)
        viewModelScope.launch {
            _systemNotifications.postValue(userManagementRepo.callSystemNotifications(map))
        }
    }
    // No loading state is set. The result comes from the repository's wallet history call.
    fun callTransactionHistory(customerId: String, noPaginate: String) {
        viewModelScope.launch {
            _getTransactionHistory.value = (
                userManagementRepo.callGetWalletHistory(customerId, noPaginate)
            )
        }
    }

    // Goes to the repository's cancel-booking call with the given status and reason.
    fun changeBookingStatus(id: String, status: String, reason: String) {
        ApiResult.setLoading(_changeBookingStatus)
        viewModelScope.launch {
            _changeBookingStatus.value = userManagementRepo.callCancelBooking(id, status, reason)
        }
    }

    fun changePassword(userid: String, password: String, current_password: String) {
        ApiResult.setLoading(_changePassword)
        viewModelScope.launch {
            _changePassword.value = userManagementRepo.callChangePassword(userid, password, current_password)
        }
    }

    // Also started by placeDineOrderApi after a successful dine-in order.
    fun changeTableStatusApi(businessId: String, tableId: String, model: DienInTableModel) {
        ApiResult.setLoading(_changeTableStatusApi)
        viewModelScope.launch {
            _changeTableStatusApi.value = userManagementRepo.changeTableStatus(businessId, tableId, model)
        }
    }

    // The clear functions set a stream to null, so an observer that attaches later gets null
    // instead of the old result. Observers of these streams must therefore accept null.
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

    // Not taken under uploadCartLock, so it is not ordered against cart uploads or voucher checks.
    fun deleteOnlineCart() {
        viewModelScope.launch {
            _deleteCart.value = userManagementRepo.deleteCartOnline()
        }
    }

    // The stream already starts as loading, and this sets loading again before each request.
    fun fetchHomePageDataApi(postcode: String, customerId: String) {
        ApiResult.setLoading(_fetchHomePageData)
        viewModelScope.launch {
            _fetchHomePageData.value = userManagementRepo.fetchHomePageDataApi(postcode, customerId)
        }
    }

    // Same repository call as getPostCodeListApi, but the result goes into the fetchPostCode
    // LiveData with no loading state first.
    fun fetchPostCodeListApi(postCode: String) {
        viewModelScope.launch {
            _fetchPostCode.value = userManagementRepo.fetchPostCodeListApi(postCode)
        }
    }

    // customer_id may be null and is forwarded unchanged. The coordinates are strings.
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

  // Both loading and the result go through postValue. If the result is posted before the main
  // thread has delivered loading, observers receive only the result.
  fun getCreatedOrder(orderId: String) {
    _getCreatedOrder.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getCreatedOrder.postValue(userManagementRepo.getCreatedOrder(orderId))
    }
  }

  // The parameter order differs from the repository's, so named arguments keep each id in its
  // right place.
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

  // Loading is set synchronously with value, so this must be called on the main thread. The result
  // then uses postValue, which works from any thread. getDineInIngredients follows the same
  // pattern.
  fun getDineInAddons(businessId: String, productId: String) {
    _getDineInAddons.value = ApiResult.loading()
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
    _getDineInIngredients.value = ApiResult.loading()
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
        viewModelScope.launch {
            _getMenuDetails.value = userManagementRepo.getMenuDetails(menuItemId)
        }
    }

    fun getPostCodeListApi(postCode: String) {
        _getPostCode.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
            val fetchPostCodeListApi = userManagementRepo.fetchPostCodeListApi(postCode)
            _getPostCode.value = fetchPostCodeListApi
        }
    }

    // Fills fetchReferrals. callGetReferralsHistory fills the separate referralList.
    fun getReferralsApi() {
        _fetchReferrals.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
            val fetchReferral = userManagementRepo.getReferrals()
            _fetchReferrals.value = fetchReferral
        }
    }

    // Loading first, then the login result for the given credentials and device token.
    fun loginApiCall(userName: String, password: String, deviceToken: String) {
        _userLogin.value = ApiResult(Status.LOADING, null, null, null)
        viewModelScope.launch {
            val callLoginApi = userManagementRepo.callLoginApi(userName, password, deviceToken)
            _userLogin.value = callLoginApi
        }
    }

    // The whole body, including reading the saved user, runs inside the coroutine. If no user is
    // logged in, the null id becomes the text null through toString and is sent as user_id.
    fun onCheckUnReadNotification() {
        viewModelScope.launch {
            val hashMapParams: HashMap<String, String> = hashMapOf()
            val loggedInUser: User? = MyApp.ourInstance.myPreferences.getLoggedInUser()
            hashMapParams["user_id"] = (loggedInUser?.id).toString()
            hashMapParams["nopaginate"] = "1"
            hashMapParams["status"] = "1"
            val result = userManagementRepo.callSystemNotifications(hashMapParams)
            // Any non-empty list of unread notifications marks a new notification
            when (result.status) {
                Status.SUCCESS, Status.ERROR -> {
                    _isNewNotification.value = !(result.data as? List<*>).isNullOrEmpty()
                }

                else -> {}
            }
        }
    }
    // Loading is set at once, and the upload itself waits for uploadCartLock. When several uploads
    // are queued, their results are written in the order they were sent, so the last value written
    // belongs to the last cart sent.
    fun uploadCartItems(customer_id: String, carts: String) {
        _uploadCartOnline.value = ApiResult.loading();
        viewModelScope.launch {
            _uploadCartOnline.value = uploadCartLock.withLock { userManagementRepo.callUpdateCartOnline(
                customer_id = customer_id,
                carts = carts
            ) }
        }
    }

    // The table argument is changed in place, so anyone holding the same DienInTableModel sees the
    // new status. If the order fails, the table is left untouched.
    fun placeDineOrderApi(businessId: String, order: Order, table: DienInTableModel) {
        _placeDineOrderApi.value = ApiResult.loading();
        viewModelScope.launch {
            // The table is marked as order taken only after placeDineOrderApi returns a success,
            // so the table status never changes before the order call finishes.
            val result = userManagementRepo.placeDineOrderApi(businessId, order)
            _placeDineOrderApi.value = result
            if (result.status == Status.SUCCESS) {
                // The status id and label are set together before the status call. updaterId falls
                // back to 0 when no EPOS customer is held.
                table.tableStatusId = 3
                table.status = "Order Taken"
                table.updaterId = MyApp.ourInstance.eposCustomer?.id ?: 0
                // changeTableStatusApi puts loading on its own stream and starts a separate
                // coroutine, so placeDineOrderApi already shows success while the table update is
                // still running.
                changeTableStatusApi(businessId, order.table_id.toNonNullString(), table)
            }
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

    // Same repository call as callFavouriteActionApi, but the result goes to
    // removeFavouriteRestaurant, so the two actions are observed separately.
    fun removeFavRestaurant(params: HashMap<String, String>) {
        _removeFavouriteRestaurant.value = ApiResult.loading()
        viewModelScope.launch {
            _removeFavouriteRestaurant.value =
                userManagementRepo.callFavouriteActionApi(params = params)
        }
    }

    // Fills the sendOTP LiveData. This does not start the countdown; startTimerJob has to be
    // called for that.
    fun sendOtpApiCall(mobileNumber: String) {
        _sendOTP.value = ApiResult.loading()
        viewModelScope.launch {
            _sendOTP.value = userManagementRepo.sendOtp(mobileNumber)
        }
    }

    fun setFirstTimeCall(block: Boolean) {
        _executeFirstTimeCall.value = block
    }


    // Also prints the new value to standard output on every call.
    fun setHomeRendered(s: Boolean) {
        _isHomeRendered.value = s
        println("setHomeRendered is $s")
    }


    // Replaces the stored job without cancelling the one it held. A countdown started earlier
    // keeps running, and startTimerJob can no longer cancel it.
    fun setJob(job: Job?) {
        this.job = job
    }

    // The suppression covers String.format being called without an explicit Locale.
    @SuppressLint("DefaultLocale")
    fun startTimerJob() {
        // Hides the button and disables sending before the new countdown starts. Cancelling the
        // old job first stops two loops from writing timerCount at once.
        isBtnVisible.value = false
        job?.cancel()
        isEnableSendOtpBtn.value = false
        job = viewModelScope.launch {
            // Count down the resend delay one second at a time
            for (i in 30 downTo 0) {
                timerCount.value = "Resend in 00:" + String.format("%02d", i)
                delay(1000L)
            }
            // Reached only if the loop finished without cancellation. A cancelled countdown leaves
            // the send button disabled until a later countdown completes.
            timerCount.value = "Resend Otp"
            isEnableSendOtpBtn.value = true
        }
    }

    // All thirteen values, including the card id, transaction id and amount, go to the repository
    // in the order received.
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
        // This clears the last result, so it is not handed again to observers that re-subscribe.
        _favouriteRestaurant.value = null
    }


    // referred_by and deviceToken are forwarded as given. The result replaces the loading state in
    // userSignUp.
    fun userSignUpApiCall(
        name: String,
        emailAddress: String,
        password: String,
        mobileNumber: String,
        referred_by: String,
        deviceToken: String
    ) {
        _userSignUp.value = ApiResult.loading()
        viewModelScope.launch {
            _userSignUp.value = (
                userManagementRepo.userSignUpApiCall(
                    name,
                    emailAddress, password, mobileNumber, referred_by,
                    deviceToken
                )
            )
        }
    }

    // Writes verifyForgotPasswordCode, a separate stream from the verifyOTP stream that
    // verifyOtpApiCall posts to.
    fun verifyForgotPasswordCode(
        userId: String,
        verifyType: String,
        otp: String?,
        emailOTP: String?
    ) {
        // otp may be null and is passed on unchanged; a null emailOTP is sent as an empty string.
        _verifyForgotPasswordCode.value = ApiResult.loading()
        viewModelScope.launch {
            _verifyForgotPasswordCode.value = (
                userManagementRepo.verifyForgotPasswordCode(
                    userId,
                    verifyType,
                    otp,
                    emailOTP.toNonNullString()
                )
            )
        }
    }

    // Loading and the result both go through postValue, so observers may skip loading when both
    // are posted before the main thread runs.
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

    // Posts loading and then the checkout messages for the order type. clearCheckoutModel nulls
    // this stream.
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

    // Without the JvmName, this function's JVM name would clash with the getter of the
    // previousOrders property. cachedIn keeps loaded pages in viewModelScope so that re-collecting
    // does not reload them, but each call builds and caches a new flow.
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
        // Both loading and the result are posted, so this can be called from any thread.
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
