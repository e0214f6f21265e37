package com.alvarix.data.repo

import com.alvarix.network.ApiService
import com.alvarix.data.ApiResult

// Wraps ApiService requests in getResult and returns the resulting ApiResult.
class UserManagementRepo(private val apiService: ApiService):BaseRepo() {

    /**
     * The request is passed as a lambda, so it runs only when getResult invokes it, not before
     * getResult is entered.
     */
    suspend fun callGetReviews(restaurantId:String, noPaginate: String): ApiResult {
        return getResult(call = { apiService.callGetReviews(restaurantId,noPaginate) })
    }

    /**
     * The date is forwarded unparsed, so its format is up to the caller.
     */
    suspend fun callGetTimeSlot(restaurant_id:String, date:String): ApiResult {
        return getResult(call = { apiService.callGetTimeSlot(restaurant_id,date) })
    }

    suspend fun callGetWalletHistory(customerId: String, noPaginate: String): ApiResult {
        return getResult(call = { apiService.callGetWalletHistory(customerId,noPaginate)})
    }

    suspend fun callLoginApi(userName: String, password: String, deviceToken: String): ApiResult {
        return getResult(call = { apiService.callLoginApi(userName,password,deviceToken) })
    }

    suspend fun callNotificationRead(userId: String): ApiResult {
        return getResult(call = { apiService.callNotificationRead(userId)})
    }

    /**
     * The map is forwarded unchanged, with no keys added or checked here, so callers must fill
     * every field.
     */
    suspend fun callOfferCheck(params: HashMap<String, String>): ApiResult {
        return getResult(call = { apiService.callOfferCheck(params)})
    }

    suspend fun callOnlineGetCartItems(orderId: String): ApiResult {
        return getResult(call = { apiService.callOnlineGetCartItems(orderId)})
    }

    suspend fun callPlaceOrder(params: HashMap<String, String>): ApiResult {
        return getResult(call = { apiService.callPlaceOrder(params)})
    }

    /**
     * No customer id is passed from this layer.
     */
    suspend fun callProfileDetailApi(): ApiResult {
        return getResult(call = { apiService.callProfileDetailApi()})
    }

    suspend fun callProfileRemoveApi(customerId: String): ApiResult {
        return getResult(call = {apiService.callProfileRemoveApi(customerId)})
    }

    suspend fun callRestaurantMenuDetails(restaurantsId: String, orderType: String): ApiResult {
        // The first and third parameters keep their defaults.
        return getResult(call = {apiService.callRestaurantMenuDetails(restaurantsId = restaurantsId, orderType = orderType )})
    }

}
