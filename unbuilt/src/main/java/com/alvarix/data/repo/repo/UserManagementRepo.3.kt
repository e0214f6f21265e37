package com.alvarix.data.repo

import com.alvarix.network.ApiService
import java.util.HashMap
import javax.inject.Inject

/**
 * Every method passes its ApiService call to getResult from BaseRepo, so callers get that
 * wrapper's result, not the raw service return value.
 */
class UserManagementRepo @Inject constructor(private val apiService: ApiService) : BaseRepo() {
    // Fetch the customer's previous reservations.
    suspend fun callFetchPreviousBooking(customerId: String, previousStatus: String, perPage: String, page: String) = getResult {
            // perPage and page stay strings and are passed on without parsing, so no range or
            // format check happens here.
            apiService.callFetchPreviousBooking(customerId, previousStatus, perPage, page)
        }

    // Order history.
    suspend fun callFetchPreviousOrders(customerId: String, previousStatus: String, perPage: String, page: String) = getResult {
            apiService.callFetchPreviousOrders(customerId, previousStatus, perPage, page)
        }

    // The second parameter is not sent with the request.
    suspend fun callFetchUpcomingBooking(customerId: String, status: String, perPage: String, page: String) = getResult {
        apiService.callFetchUpcomingBooking(customerId, perPage, page)
    }

    /**
     * Unlike callFetchUpcomingBooking, the status argument is forwarded here, so its value changes
     * the request that is sent.
     */
    suspend fun callFetchUpcomingOrders(customerId: String, upcomingStatus: String, perPage: String, page: String) = getResult {
        apiService.callFetchUpcomingOrders(customerId, upcomingStatus, perPage, page)
    }

    suspend fun callForgotPassword(email: String) = getResult {
        apiService.callForgotPassword(email)
    }

    /**
     * The map goes to the service unchanged; the caller picks every key and value, and nothing is
     * added or checked here.
     */
    suspend fun callGetAllChat(params: HashMap<String, String>) = getResult {
        apiService.callGetAllChat(params)
    }

    suspend fun callGetAllMessages(params: HashMap<String, String>) = getResult {
        apiService.callGetAllMessages(params)
    }

    suspend fun callGetAllOffer(restaurantId: String) = getResult {
        apiService.callGetAllOffer(restaurantId)
    }

    suspend fun callGetBookingTimeSlot(restaurantId: String, date: String) = getResult {
        apiService.callGetBookingTimeSlot(restaurantId, date)

    }

    suspend fun callFetchOrderDetails(orderId: String) = getResult {
        apiService.callFetchOrderDetails(orderId)
    }

}
