/*
 * Keeps the view model's selected delivery instructions in step with a tapped item: a selected
 * item is added, and a deselected one is removed only while the selection list is non-empty.
 */
package com.alvarix.ui.checkout

import com.alvarix.model.DefaultInstructions
import com.alvarix.ui.online_basket.CartViewModel

internal class InstructionSelectionCallback(private val viewModel: CartViewModel?) :
    ((DefaultInstructions) -> Unit) {
    override fun invoke(default: DefaultInstructions) {
        if (default.isSelected) {
            viewModel?.selectedDeliveryInstructions!!.add(default)
        } else {
            if (viewModel?.selectedDeliveryInstructions != null && viewModel.selectedDeliveryInstructions.size > 0)
                viewModel.selectedDeliveryInstructions.remove(default)
        }
    }
}
