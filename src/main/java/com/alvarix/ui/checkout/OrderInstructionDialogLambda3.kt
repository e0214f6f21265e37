/*
 * Builds the list of instruction choices for the order-instruction dialog. It keeps the view
 * model's checkout messages whose order_type matches the current order type or is "both", then
 * emits one CommonDeliveryInstructionView per kept message. Each view's click goes to an
 * InstructionSelectionCallback on the same view model.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.alvarix.model.DefaultInstructions
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.common_widget.CommonDeliveryInstructionView

internal class OrderInstructionDialogLambda3(
    private val viewModel: CartViewModel,
    private val modifier: Modifier
) : (LazyListScope) -> Unit {
    override fun invoke(LazyListScope: LazyListScope) {
        val defaultInstructions = mutableListOf<DefaultInstructions>()

        // orderType is matched exactly and case-sensitively, while message types ignore case. Any
        // order type other than "pickup" or "delivery" leaves the list empty, so no rows are
        // emitted.
        if (viewModel.orderType.value == "pickup") {
            defaultInstructions.addAll(viewModel.listOfCheckoutMsg.filter {
                (it.order_type.equals("pickup", ignoreCase = true) ||
                        it.order_type.equals("both", ignoreCase = true))
            })
        } else if (viewModel.orderType.value == "delivery") {
            defaultInstructions.addAll(viewModel.listOfCheckoutMsg.filter {
                (it.order_type.equals("delivery", ignoreCase = true) ||
                        it.order_type.equals("both", ignoreCase = true))
            })
        }

        val items = defaultInstructions
        LazyListScope.items(
            count = items.size,
            key = null,
            contentType = { null },
            itemContent = { index ->
                val item = items[index]
                CommonDeliveryInstructionView(
                    modifier = modifier,
                    deliveryInstructions = item,
                    onClick = InstructionSelectionCallback(viewModel)
                )
            }
        )
    }
}
