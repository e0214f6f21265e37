/*
 * Writes each edited promo code into the shared state that the input field reads back.
 */
package com.alvarix.ui.coupon

import androidx.compose.runtime.MutableState

internal class PromoCodeChangeHandler(
    private val promoCode: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        promoCode.value = it
    }
}
