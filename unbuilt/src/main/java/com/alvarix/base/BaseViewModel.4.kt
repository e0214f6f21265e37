package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult

/**
 * Each pair of fields exposes one repository call as read-only LiveData, fed by the matching call
 * function.
 */
@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {

    private var _getCart: MutableLiveData<Any> = MutableLiveData()
    /**
     * Typed as Any, so observers must check the runtime type of each value.
     */
    val getCart: LiveData<Any> = _getCart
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

    private val _getCheckoutAddress: MutableLiveData<Any> = MutableLiveData()
    val getCheckoutAddress: LiveData<Any> = _getCheckoutAddress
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

    private val _faqList: MutableLiveData<Any> = MutableLiveData()
    val faqList: LiveData<Any> = _faqList
    fun callGetFaqList() {
        ApiResult.setLoading(_faqList)
        viewModelScope.launch {
            _faqList.value =
                userManagementRepo.callGetFaqList()
        }
    }

    private val _getChatResponse: MutableLiveData<Any> = MutableLiveData()
    val getChatResponse: LiveData<Any> = _getChatResponse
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

    private val _getHelpList: MutableLiveData<Any> = MutableLiveData()
    val getHelpList: LiveData<Any> = _getHelpList
    fun callGetHelpCategories() {
        viewModelScope.launch {
            _getHelpList.value =
                userManagementRepo.callGetHelpCategories()
        }
    }

    private val _getOrder: MutableLiveData<Any> = MutableLiveData()
    val getOrder: LiveData<Any> = _getOrder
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

    private val _getChatOrderResponse: MutableLiveData<Any> = MutableLiveData()
    val getChatOrderResponse: LiveData<Any> = _getChatOrderResponse
    fun callGetOrderQuestionMessages(
        page: String,
        id: String,
    ) {
        viewModelScope.launch {
            _getChatOrderResponse.value =
                userManagementRepo.callGetOrderQuestionMessages(page, id)
        }
    }

    private val _getChatRestaurantResponse: MutableLiveData<Any> = MutableLiveData()
    val getChatRestaurantResponse: LiveData<Any> = _getChatRestaurantResponse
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

    private val _referralList: MutableLiveData<Any> = MutableLiveData()
    val referralList: LiveData<Any> = _referralList
    fun callGetReferralsHistory(nopaging: String) {
        ApiResult.setLoading(_referralList)
        viewModelScope.launch {
            _referralList.value =
                userManagementRepo.callGetReferralsHistory(nopaging)
        }
    }
}
