/*
 * Navigation options that pop the back stack up to the RECEIPT route, with OrderReceiptPopUpTo
 * marking that entry as popped too. The receipt screen therefore leaves the stack.
 */
package com.alvarix.ui.order_receipt

import androidx.navigation.NavOptionsBuilder
import com.alvarix.ui.app_navigation.NavigationItem

internal object OrderReceiptNavigate : Function1<NavOptionsBuilder, Unit> {
    public override fun invoke(navigationBuilder: NavOptionsBuilder): Unit {
        // If RECEIPT is not on the back stack, no entry matches and nothing is popped.
        navigationBuilder.popUpTo(NavigationItem.RECEIPT.route, OrderReceiptPopUpTo)
        return
    }
}
