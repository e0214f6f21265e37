/*
 * Pop-up options that set inclusive, so the popUpTo target is removed along with everything above
 * it.
 */
package com.alvarix.ui.order_receipt

import androidx.navigation.PopUpToBuilder

internal object OrderReceiptPopUpTo : Function1<PopUpToBuilder, Unit> {
    public override fun invoke(popUpToBuilder: PopUpToBuilder): Unit {
        popUpToBuilder.inclusive = true
        return
    }
}
