package com.alvarix.data.repo

import com.alvarix.model.AddressModel
import com.alvarix.model.ChatMainQuestion
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.FAQ
import com.alvarix.model.FAQCategory
import com.alvarix.model.FetchCartItems
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.PaymentMethod
import com.alvarix.model.ReferredList
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.network.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import com.alvarix.data.ApiResult
import retrofit2.Response

@Singleton
class UserManagementRepo @Inject constructor(private val apiService: ApiService) :
    BaseRepo() {

    /**
     * noPaginate is a String and is forwarded unchanged; this method neither checks nor converts
     * it.
     */
    suspend fun callGetCards(

        customerId: String,


        noPaginate: String
    ): ApiResult {
        // Each request is passed to getResult as a lambda rather than made here, so callers get
        // back an ApiResult, not the Retrofit Response.
        return getResult {

            apiService.callGetCards(


                customerId,

                noPaginate
            )
        }
    }


    suspend fun callGetCartItems(): ApiResult {
        return getResult {

            apiService.callGetCartItems()
        }
    }

    suspend fun callGetCheckOutAddressApi(

        restaurantId: String,
        customerId: String
    ): ApiResult {
        return getResult {

            // The checkout address lookup goes through callFetchAddressApi, with restaurantId
            // first and customerId second.
            apiService.callFetchAddressApi(
                restaurantId,
                customerId
            )
        }
    }

    // The second argument is not sent; the checkout list is always requested with an empty one.
    suspend fun callGetCheckoutList(

        restaurant_id: String,
        customer_id: String
    ): ApiResult {
        return getResult {

            apiService.callGetCheckoutList(
                restaurant_id,
                ""
            )
        }
    }


    suspend fun callGetFaqList(
    ): ApiResult {
        return getResult {
            apiService.callGetFaqList(
            )
        }
    }

    suspend fun callGetGeneralQuestion(
        page: String,
        id: String
    ): ApiResult {
        return getResult {
            apiService.callGetGeneralQuestion(
                page,
                id
            )
        }
    }

    suspend fun callGetHelpCategories(
    ): ApiResult {
        return getResult {
            apiService.callGetHelpCategories(
            )
        }
    }

    /**
     * Paging values arrive as strings and reach the service in the order perPage, page,
     * customerId.
     */
    suspend fun callGetLastOrders(

        perPage: String,

        page: String,
        customerId: String


    ): ApiResult {
        return getResult {
            apiService.callGetLastOrders(
                perPage,
                page,
                customerId
            )

        }
    }

    suspend fun callGetOrderQuestionMessages(
        page: String,
        id: String
    ): ApiResult {
        return getResult {
            apiService.callGetOrderQuestionMessages(
                page,
                id
            )
        }
    }


    suspend fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String
    ): ApiResult {
        return getResult {
            apiService.callGetOrdersRestaurant(
                restaurantGroup,
                customerId,
                noPaginate
            )
        }
    }

    /**
     * Only the paging flag is sent; no customer id is passed for the referrals history.
     */
    suspend fun callGetReferralsHistory(
        nopaginate: String
    ): ApiResult {
        return getResult {
            apiService.callGetReferralsHistory(
                nopaginate
            )
        }
    }

}
