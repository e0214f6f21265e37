package com.alvarix.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult

// Starts the fetches for addresses, cuisines, previous and upcoming orders, password reset,
// chats, offers and cards, each one writing its result into its live-data field.
class BaseViewModel(private val userManagementRepo: UserManagementRepo) : ViewModel() {
    private val _getAddressList = MutableLiveData<ApiResult<Any>>()
    private val _getCardList = MutableLiveData<ApiResult<Any>>()
    private val _getAllChatList = MutableLiveData<ApiResult<Any>>()
    private val _getAllChatRestaurantResponse = MutableLiveData<ApiResult<Any>>()
    private var _allOffers = MutableLiveData<ApiResult<Any>>()
    private val _getCuisineList = MutableLiveData<ApiResult<Any>>()
    private val _previousOrders = MutableLiveData<ApiResult<Any>>()
    private val _upcomingOrders = MutableLiveData<ApiResult<Any>>()
    private val _forgotPassword = MutableLiveData<ApiResult<Any>>()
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
}
