package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import kotlinx.coroutines.launch

/**
 * Every request method here follows one pattern: post Loading, then post the repository's result
 * from a coroutine in viewModelScope, so pending work stops when the ViewModel is cleared.
 */
class BaseViewModel(
    private val userManagementRepo: UserManagementRepo
) : ViewModel() {


    private val _userSignUp = MutableLiveData<NetworkResult<SignUpResponse>>()
    private val _verifyForgotPasswordCode =
        MutableLiveData<NetworkResult<VerifyForgotPasswordCodeResponse>>()
    private val verifyForgotPasswordCode: LiveData<NetworkResult<VerifyForgotPasswordCodeResponse>> =
        _verifyForgotPasswordCode
    private var _getTimeSlots = MutableLiveData<NetworkResult<RestaurantsTimeSlotsResponse>>()
    private var _getBookingTimeSlotsSlots =
        MutableLiveData<NetworkResult<RestaurantsTimeSlotsResponse>>()
    private var _getUpcomingBooking = MutableLiveData<NetworkResult<UpcomingBookingResponse>>()
    private var _getPreviousBooking = MutableLiveData<NetworkResult<PreviousBookingResponse>>()
    private var _getCheckoutMessage = MutableLiveData<NetworkResult<GetCheckoutResponse>>()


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
        // otp and emailOTP may be null and are passed to the repository unchanged.
        _verifyForgotPasswordCode.postValue(ApiResult.loading())
        viewModelScope.launch {
            _verifyForgotPasswordCode.postValue(
                userManagementRepo.verifyForgotPasswordCode(
                    userId,
                    verifyType,
                    otp,
                    emailOTP
                )
            )
        }
    }

    private val _verifyOTP = MutableLiveData<NetworkResult<VerifyOTPResponse>>()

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
