/*
 * Shows the delivery type dialog over a shared observable list of options. A remembered
 * DeliveryTypeSelectedCallback stores the chosen option and hides the dialog.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class DeliveryTypeContent(
    private val deliveryList: SnapshotStateList<String>,
    private val deliveryType: MutableState<String>,
    private val selectDeliveryDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The selection callback is reused until one of its state holders changes.
        val onSelected = remember(deliveryType, selectDeliveryDialog) {
            DeliveryTypeSelectedCallback(deliveryType, selectDeliveryDialog)
        }
        DeliveryTypeDialog(
            list = deliveryList,
            onSelectClick = onSelected
        )
    }
}
