/*
 * Immutable screen state; every field defaults to false or empty except isEnableBtn, which starts
 * true.
 */
package com.alvarix.ui.verify_email

data class UiState(
    val isCallSendCodeApi:Boolean = false,
    val isCallVerifyApi:Boolean = false,
    val isEnableVerifyBtn:Boolean = false,
    val isEnableBtn: Boolean = true,
    val btnTextValue:String = "",
    val otp:String = ""
)
