/*
 * Sealed set of four events, three of which carry a string payload.
 */
package com.alvarix.ui.verify_email

sealed class UiStateEvent {
    data class OnSendCodeClick(val verifyType:String):UiStateEvent()
    data class OnPhoneValueChange(val value:String):UiStateEvent()
    data class OnOtpSubmit(val otp:String):UiStateEvent()
    /**
     * Declared as a singleton object because this event holds no data.
     */
    object OnVerifyCodeClick:UiStateEvent()
}
