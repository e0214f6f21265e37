package com.alvarix.data.repo

import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.data.ApiResult

// Suspending API calls; each one is wrapped in getResult.
class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {

    suspend fun fetchPostCodeListApi(postCode: String): ApiResult {
        return getResult { apiService.callSearchPostcode(postCode) }
    }

    suspend fun getCreatedOrder(orderId: String): ApiResult {
        // orderId is passed by name, so this call does not depend on where it sits among
        // callFetchCreatedOrder's parameters.
        return getResult { apiService.callFetchCreatedOrder(orderId = orderId) }
    }

    suspend fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String,
        latitude: String,
        longitude: String
    ): ApiResult {
        return getResult {
            // Arguments are passed by position, so they must follow the parameter order of
            // ApiService.fetchRestaurantDetailApi. All four are Strings, so swapping latitude and
            // longitude would still compile.
            apiService.fetchRestaurantDetailApi(
                restaurantsId,
                customer_id,
                latitude,
                longitude
            )
        }
    }

    suspend fun fetchRewardsApi(): ApiResult {
        return getResult { apiService.callGetRewards() }
    }

    suspend fun getChatFaqs(): ApiResult {
        return getResult { apiService.getChatFaqs() }
    }

    suspend fun getDineInAddons(businessId: String, productId: String): ApiResult {
        // Positional and all Strings: businessId must stay before productId.
        return getResult { apiService.getDineInAddons(businessId, productId) }
    }

    suspend fun getDineInEposCategories(): ApiResult {
        return getResult { apiService.getDineInCategories() }
    }

    suspend fun getDineInEposMenus(businessId: String, categoryId: String): ApiResult {
        return getResult { apiService.getDineInMenus(categoryId = categoryId.toNonNullString()) }
    }

    suspend fun getDineInIngredients(businessId: String, productId: String): ApiResult {
        return getResult { apiService.getDineInIngredients(businessId, productId) }
    }

    suspend fun getDineInPaymentMethods(): ApiResult {
        return getResult { apiService.getDineInPaymentMethods() }
    }

    suspend fun getDineInSiteSetting(): ApiResult {
        return getResult { apiService.getDineInSiteSetting() }
    }
}
