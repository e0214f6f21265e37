/*
 * Calls BaseViewModel.callSendOtpEmail with the "email" channel argument.
 */
package com.alvarix.ui.verify_email

import com.alvarix.base.BaseViewModel

suspend fun sendEmailOtp(baseViewModel: BaseViewModel) {
    baseViewModel.callSendOtpEmail("email")
}
