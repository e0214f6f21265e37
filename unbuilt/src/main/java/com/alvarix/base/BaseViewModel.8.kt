package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DienInTableModel
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult

/**
 * Holds one LiveData per request so each screen observes only its own call; results arrive as
 * ApiResult, and null means "nothing to show".
 */
class BaseViewModel(private val userManagementRepo: UserManagementRepo) : ViewModel() {

    private val _fetchRewards = MutableLiveData<ApiResult?>()
    val addFund: LiveData<ApiResult?> = MutableLiveData()
    val callSendChatResponse: LiveData<ApiResult?> = MutableLiveData()
    val addAddressList: LiveData<ApiResult?> = MutableLiveData()
    val becomePartner: LiveData<ApiResult?> = MutableLiveData()
    private var _getMenuDetails = MutableLiveData<ApiResult?>()
    private var _getTimeSlots = MutableLiveData<ApiResult?>()
    val bookTable = MutableLiveData<ApiResult?>()
    val bookingTimeSlots = MutableLiveData<ApiResult?>()
    private var _changeBookingStatus = MutableLiveData<ApiResult?>()
    val changeBookingStatus: MutableLiveData<ApiResult?> = _changeBookingStatus
    private var _getCheckoutMessage = MutableLiveData<ApiResult?>()
    val checkoutMessage: MutableLiveData<ApiResult?> = _getCheckoutMessage
    private var _uploadCartOnline = MutableLiveData<ApiResult?>()
    private var _deleteCart = MutableLiveData<ApiResult?>()
    private val _changePassword = MutableLiveData<ApiResult?>()
    val changePassword: LiveData<ApiResult?> = _changePassword
    private var _deliervableAddress = MutableLiveData<ApiResult?>()
    private var _applyPromoCode = MutableLiveData<ApiResult?>()
    val applyPromoCode: MutableLiveData<ApiResult?> = _applyPromoCode
    private val _fetchRestaurantDetail = MutableLiveData<ApiResult?>()
    private val _fetchPostCode = MutableLiveData<ApiResult?>()
    private val _fetchHomePageData = MutableLiveData<ApiResult?>()
    private val _changeTableStatusApi = MutableLiveData<ApiResult?>()
    val changeTableStatusApi: LiveData<ApiResult?> = _changeTableStatusApi
    val allOffers = MutableLiveData<ApiResult?>()

    val applyDineInVouchers: LiveData<ApiResult?> = MutableLiveData()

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

}
