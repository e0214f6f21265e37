/*
 * Stores the chosen delivery option string into shared state, then hides the delivery dialog, when
 * the dialog reports a selection.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class DeliveryTypeSelectedCallback(
    private val deliveryType: MutableState<String>,
    private val selectDeliveryDialog: MutableState<Boolean>,
) : Function2<String, Int, Unit> {
    override fun invoke(
        delivery: String,
        index: Int,
    ) {
        deliveryType.value = delivery
        selectDeliveryDialog.value = false
    }
}
