package com.alvarix.data.repo

import com.alvarix.model.Order
import com.alvarix.network.ApiService
import javax.inject.Inject

// Suspend calls of UserManagementRepo that send OTPs, verify codes, sign users up,
// and update bookings, orders and profiles, plus the voucher lookup.
// Each call runs through getResult on the shared ApiService.
class UserManagementRepo @Inject constructor(
    val apiService: ApiService,
) : BaseRepo() {
    suspend fun sendOtpApi(verifyType: String) = getResult {
        apiService.callSendOtp(
            verifyType = verifyType
        )
    }

    /**
     * This sends through the same callSendOtp as sendOtpApi, so any difference between the two
     * calls comes only from the verifyType the caller passes.
     */
    suspend fun sendOtpApiEmail(verifyType: String) = getResult {
        apiService.callSendOtp(
            verifyType = verifyType
        )
    }

    /**
     * Every booking field, including the amount, count, date and time, is passed as a String.
     */
    suspend fun updateBooking(
        bookingId: String,
        cardId: String,
        txnId: String,
        bookingAmount: String,
        customerId: String,
        restaurantId: String,
        customerName: String,
        guestCount: String,
        bookingEmail: String,
        bookingPhone: String,
        bookingInstruction: String,
        bookingDate: String,
        bookingTime: String,
    ) = getResult {
        apiService.updateBooking(
            bookingId = bookingId,
            cardId = cardId,
            txnId = txnId,
            bookingAmount = bookingAmount,
            customerId = customerId,
            restaurantId = restaurantId,
            customerName = customerName,
            guestCount = guestCount,
            bookingEmail = bookingEmail,
            bookingPhone = bookingPhone,
            bookingInstruction = bookingInstruction,
            bookingDate = bookingDate,
            bookingTime = bookingTime,
        )
    }

    suspend fun updateOrder(orderId: String, order: Order) = getResult {
        apiService.updateOrder(
            orderId = orderId,
            order = order
        )
    }

    /**
     * The map is passed to callUpdateProfile as it is, so its keys must already be the field names
     * that call expects.
     */
    suspend fun updateProfile(params: HashMap<String, String>) = getResult {
        apiService.callUpdateProfile(
            params = params
        )
    }

    suspend fun userSignUpApiCall(
        name: String,
        email: String,
        password: String,
        mobileNumber: String,
        referredBy: String,
        deviceToken: String,
    ) = getResult {
        // The named arguments make the order here irrelevant, even though it differs from the
        // parameter order above.
        apiService.userSignUpApiCall(
            name = name,
            password = password,
            email = email,
            mobileNumber = mobileNumber,
            deviceToken = deviceToken,
            referredBy = referredBy
        )
    }

    suspend fun verifyForgotPasswordCode(
        userId: String,
        verifyType: String,
        otp: String?,
        emailOtp: String,
    ) = getResult {
        // otp is declared nullable but must be non-null by this point, because the !! throws a
        // NullPointerException inside the getResult block when it is null.
        apiService.verifyForgotPasswordCode(
            userId = userId,
            verifyType = verifyType,
            emailOtp = emailOtp,
            otp = otp!!,
        )
    }

    suspend fun verifyOtp(
        phoneNumber: String,
        otp: String,
        deviceId: String,
    ) = getResult {
        apiService.verifyOtp(
            phoneNumber = phoneNumber,
            otp = otp,
            deviceId = deviceId
        )
    }

    suspend fun getDineInVouchers() = getResult {
        apiService.getDineInVouchers()
    }
}
