package com.alvarix.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import java.util.HashMap
import kotlinx.coroutines.launch

// Remote API call methods for reviews, notifications, offers, orders, profile and saved
// addresses. Each call runs in the view model scope and publishes its result to the matching
// live data field.
class BaseViewModel constructor(
    private val userManagementRepo: UserManagementRepo
) : ViewModel() {

    private val _getReviewList = MutableLiveData<NetworkResult<Response<ReviewListResponseDTO>>>()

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

    private val _systemNotificationsRead =
        MutableLiveData<NetworkResult<Response<DefaultResponseDTO>>>()


    fun callNotificationRead(userId: String) {
        _systemNotificationsRead.value = ApiResult.loading()
        viewModelScope.launch {
            _systemNotificationsRead.value =
                userManagementRepo.callNotificationRead(userId)
        }
    }

    private var _callOfferCheck =
        MutableLiveData<NetworkResult<Response<GetCouponOfferResponseDTO?>>>()

    fun callOfferCheckApi(params: HashMap<String, String>) {
        _callOfferCheck.value = ApiResult.loading()
        viewModelScope.launch {
            _callOfferCheck.value = userManagementRepo.callOfferCheck(params)
        }
    }

    private val _reorder = MutableLiveData<NetworkResult<Response<ReOrderResponseDTO?>>>()

    fun callOnlineGetCartItems(orderId: String) {
        _reorder.value = ApiResult.loading()
        viewModelScope.launch {
            _reorder.value = userManagementRepo.callOnlineGetCartItems(orderId)
        }
    }

    private val _placeOrder =
        MutableLiveData<NetworkResult<Response<PlaceOrderResponseDTO?>>>()

    fun callPlaceOrder(params: HashMap<String, String>) {
        // No Loading state is set first, so observers keep seeing the previous result until this
        // response arrives.
        viewModelScope.launch {
            _placeOrder.value = userManagementRepo.callPlaceOrder(params)
        }
    }

    private val _getProfileDetail = MutableLiveData<NetworkResult<Response<GetProfileResponseDTO>>>()

    fun callProfileDetail() {
        _getProfileDetail.value = ApiResult.loading()
        viewModelScope.launch {
            _getProfileDetail.value = userManagementRepo.callProfileDetailApi()
        }
    }

    private val _removePhoto = MutableLiveData<NetworkResult<Response<DefaultResponseDTO>>>()

    fun callProfileRemoveApi(customerId: String) {
        _removePhoto.value = ApiResult.loading()
        viewModelScope.launch {
            _removePhoto.value = userManagementRepo.callProfileRemoveApi(customerId)
        }
    }

    private val _menuCategory = MutableLiveData<NetworkResult<Response<MenuCategoryDTO>>>()

    fun callRestaurantMenuDetails(restaurantsId: String, orderType: String) {
        _menuCategory.value = ApiResult.loading()
        viewModelScope.launch {
            _menuCategory.value =
                userManagementRepo.callRestaurantMenuDetails(restaurantsId, orderType)
        }
    }

    private val _addAddressList =
        MutableLiveData<NetworkResult<Response<AddressListDTO>>>()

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

}
