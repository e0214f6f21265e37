/*
 * Pop-up rule that keeps the target destination on the back stack.
 */
package com.alvarix.ui.checkout

import androidx.navigation.PopUpToBuilder

internal object CheckoutPopUpToConfig : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = false
    }
}
