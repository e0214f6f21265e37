package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import kotlinx.coroutines.launch

/**
 * Each fetch method below posts Loading, then the repository's result, to one LiveData. Repeated
 * calls start separate coroutines that are neither cancelled nor merged, so the last one to finish
 * sets the final value.
 */
class BaseViewModel constructor(
  private val userManagementRepo: UserManagementRepo
) : ViewModel() {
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

  fun getDeleteAccount(): LiveData<Any> {
    return deleteAccount
  }


  fun getDeleteAddress(): LiveData<Any> {
    return deleteAddress
  }

  fun getDeleteCardList(): LiveData<Any> {
    return deleteCardList
  }

  /**
   * The return type is MutableLiveData<Any?>, so callers can also set this value, including null.
   */
  fun getDeleteCart(): MutableLiveData<Any?> {
    return deleteCart
  }

  fun getDeliervableAddress(): MutableLiveData<Any> {
    return deliervableAddress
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
   * categoryId may be null and is passed to the repository unchanged.
   */
  fun getDineInEposMenu(businessId: String, categoryId: String?) {
    _getDineInEposMenu.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getDineInEposMenu.postValue(userManagementRepo.getDineInEposMenus(businessId, categoryId))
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

  fun getEditAddress(): LiveData<Any> {
    return editAddress
  }

  fun getExecuteFirstTimeCall(): LiveData<Any> {
    return executeFirstTimeCall
  }

  fun getFaqList(): LiveData<Any> {
    return faqList
  }

  fun getFavRestaurantList(userId: String) {
    _getFavouriteRestaurantList.postValue(ApiResult.loading())
    viewModelScope.launch {
      _getFavouriteRestaurantList.postValue(
          userManagementRepo.callFavouriteRestaurantsApi(userId)
      )
    }
  }


  fun getFavouriteRestaurant(): LiveData<Any> {
    return favouriteRestaurant
  }

  fun getFetchHomePageData(): LiveData<Any> {
    return fetchHomePageData
  }

  fun getFetchPostCode(): LiveData<Any> {
    return fetchPostCode
  }

  fun getFetchReferrals(): LiveData<Any> {
    return fetchReferrals
  }

  fun getFetchRestaurantDetail(): LiveData<Any> {
    return fetchRestaurantDetail
  }

  fun getFetchRewards(): LiveData<Any> {
    return fetchRewards
  }

  fun getForgotPassword(): LiveData<Any> {
    return forgotPassword
  }

  fun getGetAddressList(): LiveData<Any> {
    return getAddressList
  }

  fun getGetAllChatList(): LiveData<Any> {
    return getAllChatList
  }

  fun getGetAllChatRestaurantResponse(): LiveData<Any> {
    return getAllChatRestaurantResponse
  }


  fun getGetCardList(): LiveData<Any> {
    return getCardList
  }

  fun getGetCart(): MutableLiveData<Any?> {
    return getCart
  }

  fun getGetChatOrderResponse(): LiveData<Any> {
    return getChatOrderResponse
  }

  fun getGetChatResponse(): LiveData<Any> {
    return getChatResponse
  }

  fun getGetChatRestaurantResponse(): LiveData<Any> {
    return getChatRestaurantResponse
  }

  fun getGetCheckOutAddressApi(): LiveData<Any> {
    return getCheckOutAddressApi
  }

}
