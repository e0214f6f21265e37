/*
 * Pop-up settings that also remove the target destination itself from the back stack.
 */
package com.alvarix.ui.order_history

import androidx.navigation.PopUpToBuilder

internal object OrderHistoryTabPopUpTo : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
