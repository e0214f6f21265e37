/*
 * Sets the review screen flag to true. Repeated calls leave it true, because this handler never
 * clears it.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState

internal class OrderReceiptShowReview(private val showReviewScreen: MutableState<Boolean>) : Function0<Unit> {
    public override fun invoke(): Unit {
        showReviewScreen.value = true
        return
    }
}
