/*
 * Confirm action for the dialog. It joins the selected delivery instructions into one string,
 * closes the dialog, and then passes the order note and that string to onUpdate.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel

internal class OrderInstructionDialogLambda4(
    private val viewModel: CartViewModel,
    private val onDismiss: () -> Unit,
    private val onUpdate: (String, String) -> Unit,
    private val orderNoteDelegate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        var directionInstructions = ""
        if (viewModel.selectedDeliveryInstructions.size > 0)
            // For the messages "Ring bell" and "Leave at door", the list prints as "[Ring bell,
            // Leave at door]" and becomes "Ring bell, Leave at door". A bracket inside a message
            // is removed too.
            directionInstructions = viewModel.selectedDeliveryInstructions
            .map { it.message.toNonNullString() }.toString()
                .replace("[", "")
                .replace("]", "")
        onDismiss()
        onUpdate(
            orderNoteDelegate.value.toNonNullString(),
            directionInstructions
        )
    }
}
