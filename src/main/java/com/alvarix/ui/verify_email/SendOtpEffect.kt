/*
 * Asks the view model to send an OTP, choosing the channel from the page type.
 */
package com.alvarix.ui.verify_email

import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MobilePageType

class SendOtpEffect(
    private val baseViewModel: BaseViewModel,
    private val pageType: Int
) {

    suspend operator fun invoke() {
        // Any page type other than MobilePageType selects email.
        baseViewModel.callSendOtp(
            if (pageType == MobilePageType) {
                "phone"
            } else {
                "email"
            }
        )
    }
}
