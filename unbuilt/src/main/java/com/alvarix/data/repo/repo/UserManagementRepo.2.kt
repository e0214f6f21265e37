package com.alvarix.data.repo

import com.alvarix.network.ApiService

/**
 * Every request runs as a lambda inside getResult, so each method returns whatever getResult
 * produces.
 */
class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {

    suspend fun callCancelBooking(id: String, status: String, reason: String) =
        getResult {
            apiService.callCancelBooking(
                id, status,
                reason
            )
        }

    suspend fun callChangePassword(id: String, current: String, new: String) = getResult {
        apiService.callChangePassword(
            id,
            current,
            new
        )
    }

    suspend fun callCreatePaymentIntent(
        orderId: String,
        restaurantId: String,
        customerId: String,
        stripeTokenId: String,
        stripeCustomerId: String,
        serviceType: String,
        amount: String,
        bookingId: String
    ) = getResult {
        // All eight values are Strings passed by position, including amount, so the compiler won't
        // catch a swap; keep this order identical to ApiService's.
        apiService.callCreatePaymentIntent(
            orderId,
            restaurantId,
            customerId,
            stripeTokenId,
            stripeCustomerId,
            serviceType,
            amount,
            bookingId
        )
    }

    suspend fun callDeleteAddressApi(addressId: String) = getResult {
        apiService.callDeleteAddressApi(addressId)
    }

    suspend fun callDeleteCards(cardId: String) = getResult { apiService.callDeleteCards(cardId) }

    suspend fun callDeleteUserApi(userId: String) = getResult {
        apiService.callDeleteUserApi(userId)
    }

    /**
     * ApiService takes addressId first, so the arguments are reordered here rather than passed in
     * this method's order; keep the mapping in step if either signature changes.
     */
    suspend fun callDeliverableAddress(restaurantId: String, customerId: String, addressId: String) =
        getResult {
            apiService.callDeliverableAddress(
                addressId,
                restaurantId,
                customerId
            )
        }

    suspend fun callFavouriteActionApi(params: HashMap<String, String>) =
        getResult { apiService.callFavouriteActionApi(params) }

    suspend fun callFavouriteRestaurantsApi(userId: String) =
        getResult { apiService.callFavouriteRestaurantsApi(userId) }

    suspend fun callFetchAddressApi(restaurantId: String, customerId: String) =
        getResult { apiService.callFetchAddressApi(restaurantId, customerId) }

    suspend fun callFetchCuisineApi(noPaginate: String) =
        getResult { apiService.callFetchCuisineApi(noPaginate) }

}
