package com.alvarix.base

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult
import com.alvarix.data.ApiResult.Status
import qb.S_2

/**
 * Holds one observable per request; each request method publishes a LOADING ApiResult and then
 * whatever ApiResult the repository returns.
 */
class BaseViewModel(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {

    var job: Job? = null
    val isHomeRendered: State<Boolean> = mutableStateOf(false)

    val siteSetting: LiveData<Any?> = MutableLiveData()
    val reorder: LiveData<Any?> = MutableLiveData()
    val stripeSiteSetting: LiveData<Any?> = MutableLiveData()
    private val _fetchReferrals = MutableLiveData<Any?>()
    private val _userLogin = MutableLiveData<Any?>()
    val userLogin: LiveData<Any?> = MutableLiveData()
    val sendOTP: LiveData<Any?> = MutableLiveData()
    val timerCount: S_2
    val isEnableSendOtpBtn: MutableLiveData<Any?> = MutableLiveData()
    val isBtnVisible: MutableLiveData<Any?> = MutableLiveData()
    val verifyOTP: LiveData<Any?> = MutableLiveData()
    val updateFcm: LiveData<Any?> = MutableLiveData()
    val socialLogin: LiveData<Any?> = MutableLiveData()
    val userSignUp: LiveData<Any?> = MutableLiveData()
    val verifyForgotPasswordCode: LiveData<Any?> = MutableLiveData()
    val sendOtpApi: LiveData<Any?> = MutableLiveData()
    val sendOtpApiEmail: LiveData<Any?> = MutableLiveData()
    val updateProfile: LiveData<Any?> = MutableLiveData()
    val removePhoto: LiveData<Any?> = MutableLiveData()
    var removeFavouriteRestaurant: LiveData<Any?> = MutableLiveData()
    val menuCategory: LiveData<Any?> = MutableLiveData()
    val getProfileDetail: LiveData<Any?> = MutableLiveData()
    private var _getMenuDetails = MutableLiveData<Any?>()
    val getMenuDetail: MutableLiveData<Any?> = MutableLiveData()
    val timeSlots: MutableLiveData<Any?> = MutableLiveData()
    val updateBookingTable: MutableLiveData<Any?> = MutableLiveData()
    val upcomingBookings: MutableLiveData<Any?> = MutableLiveData()
    val previousBookings: MutableLiveData<Any?> = MutableLiveData()
    private val _getPostCode = MutableLiveData<Any?>()
    val getPostCode: LiveData<Any?> = MutableLiveData()
    val uploadCart: MutableLiveData<Any?> = MutableLiveData()
    val offerCheckApi: MutableLiveData<Any?> = MutableLiveData()
    val placeOrder: LiveData<Any?> = MutableLiveData()
    val trackOrder: LiveData<Any?> = MutableLiveData()
    val upcomingOrders: LiveData<Any?> = MutableLiveData()
    val previousOrders: LiveData<Any?> = MutableLiveData()
    val updateProfileDetail: LiveData<Any?> = MutableLiveData()
    val getFavouriteRestaurantList: LiveData<Any?> = MutableLiveData()
    val referralList: LiveData<Any?> = MutableLiveData()
    val systemNotifications: LiveData<Any?> = MutableLiveData()
    val systemNotificationsRead: LiveData<Any?> = MutableLiveData()
    /**
     * Compose state kept private so only onCheckUnReadNotification changes it; screens read it
     * through isNewNotification.
     */
    private var _isNewNotification = mutableStateOf(false)
    val isNewNotification: State<Boolean> = _isNewNotification

    val getReviewList: LiveData<Any?> = MutableLiveData()
    val sendReview: LiveData<Any?> = MutableLiveData()
    val getOrder: LiveData<Any?> = MutableLiveData()
    val sendOrderChatResponse: LiveData<Any?> = MutableLiveData()
    val saveCardList: LiveData<Any?> = MutableLiveData()
    val getTransactionHistory: LiveData<Any?> = MutableLiveData()
    val paymentIntent: LiveData<Any?> = MutableLiveData()
    val getHelpList: LiveData<Any?> = MutableLiveData()
    val sendFeedback: LiveData<Any?> = MutableLiveData()
    val getCuisineList: LiveData<Any?> = MutableLiveData()
    val getDineInEposCategories: LiveData<Any?> = MutableLiveData()
    val getDineInEposMenu: LiveData<Any?> = MutableLiveData()
    val getDineInAddons: LiveData<Any?> = MutableLiveData()
    val getDineInIngredients: LiveData<Any?> = MutableLiveData()
    val placeDineOrderApi: LiveData<Any?> = MutableLiveData()
    val getDineInVouchers: LiveData<Any?> = MutableLiveData()
    val getCreatedOrder: LiveData<Any?> = MutableLiveData()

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
            val loggedInUser: User? = MyApp.ourInstance.getMyPreferences().getLoggedInUser()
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
                    _isNewNotification.value = !result.data.isNullOrEmpty()
                }

                else -> {}
            }
        }
    }
}
