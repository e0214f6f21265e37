package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.User
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Each call below starts its own coroutine, so repeated calls run at the same time and their
 * results are posted in the order the requests finish, not the order they were made.
 */
@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo
) : ViewModel() {

    /**
     * Stripe site settings
     * */
    private val _stripeSiteSetting = MutableLiveData<ApiResult>()
    val stripeSiteSetting: LiveData<ApiResult> = _stripeSiteSetting
    fun callStripeSiteSettingApi() {
        // set() runs synchronously before the request is launched, so it always happens ahead of
        // the posted result.
        _stripeSiteSetting.set()
        // viewModelScope cancels the request once the ViewModel is cleared, and nothing is posted
        // after that.
        viewModelScope.launch {
            // postValue hands the value to the main thread; if two results arrive before it runs,
            // observers see only the later one.
            _stripeSiteSetting.postValue(userManagementRepo.getStripeSiteSetting())
        }
    }

    /**
     * Update Fcm
     * */
    private val _updateFcm = MutableLiveData<ApiResult>()
    fun callUpdateFCMToken(
        id: String,
        device_id: String
    ) {
        _updateFcm.set()
        viewModelScope.launch {
            _updateFcm.postValue(userManagementRepo.callUpdateFCMToken(id, device_id))
        }
    }

    /**
     * Edit Address
     * */
    private val _editAddress = MutableLiveData<ApiResult>()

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
        _editAddress.set()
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

    /**
     * Update Profile
     */
    private val _updateProfile = MutableLiveData<ApiResult>()
    private val updateProfile: LiveData<ApiResult> = _updateProfile
    fun callUpdateProfile(params: HashMap<String, String>) {
        viewModelScope.launch {
            _updateProfile.postValue(userManagementRepo.updateProfile(params))
        }
    }

    /**
     * TrackOrderApi
     */
    private val _trackOrder = MutableLiveData<ApiResult>()
    fun callTrackOrder(orderId: String) {
        _trackOrder.set()
        viewModelScope.launch {
            _trackOrder.postValue(userManagementRepo.callFetchOrderDetails(orderId))
        }
    }

    /**
     * Update Profile
     * */
    private val _updateProfileDetail = MutableLiveData<ApiResult>()
    /**
     * A null userImageFile is passed to the repo unchanged.
     */
    fun callUpdateProfileDetail(
        user: User,
        userImageFile: File?
    ) {
        _updateProfileDetail.set()
        viewModelScope.launch {
            _updateProfileDetail.postValue(
                userManagementRepo.callUpdateProfileApi(
                    imageFile = userImageFile, user = user
                )
            )
        }
    }

    /**
     * System Notifications
     * */
    private val _systemNotifications = MutableLiveData<ApiResult>()
    fun callSystemNotifications(user_id: String) {
        // Both flags are sent as the string "1" because the request map only holds strings.
        val map = HashMap<String, String>()
        map["user_id"] = user_id
        map["nopaginate"] = "1"
        map["is_read"] = "1"
        _systemNotifications.set()
        viewModelScope.launch {
            _systemNotifications.postValue(userManagementRepo.callSystemNotifications(map))
        }
    }

    /**
     * Wallet History
     * */
    private val _getTransactionHistory = MutableLiveData<ApiResult>()
    fun callTransactionHistory(customerId: String, noPaginate: String) {
        viewModelScope.launch {
            _getTransactionHistory.postValue(
                userManagementRepo.callGetWalletHistory(customerId, noPaginate)
            )
        }
    }

}
