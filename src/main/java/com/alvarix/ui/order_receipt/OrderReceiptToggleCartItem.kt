/*
 * Flips the cart item visibility flag on each call, so two calls restore the starting value.
 * Composables that read this state recompose.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState

internal class OrderReceiptToggleCartItem(private val isShowCartItem: MutableState<Boolean>) : Function0<Unit> {
    public override fun invoke(): Unit {
        isShowCartItem.value = !isShowCartItem.value
        return
    }
}
