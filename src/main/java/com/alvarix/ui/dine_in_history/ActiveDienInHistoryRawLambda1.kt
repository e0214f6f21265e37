/*
 * A callback taking an order history entry that does nothing with it.
 */
package com.alvarix.ui.dine_in_history

import com.alvarix.model.OrderHistoryData

internal object ActiveDienInHistoryRawLambda1 : (OrderHistoryData) -> Unit {
    override operator fun invoke(data: OrderHistoryData) {
    }

}
