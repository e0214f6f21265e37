/*
 * Configures a popUpTo so that the destination it names stays on the back stack.
 */
package com.alvarix.ui.dinein_basket

import androidx.navigation.PopUpToBuilder

object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
    }
}
