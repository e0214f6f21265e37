/*
 * Holds one card scan result; each field defaults to empty until a value is found.
 */
package com.alvarix.ui.wallet

data class ScannedCardInfo(
    val cardNumber: String = "",
    val cardHolderName: String = "",
    val expiryDate: String = ""
)
