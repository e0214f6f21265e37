/*
 * Sets up popUpTo so that the target destination stays on the back stack instead of being popped.
 */
package com.alvarix.ui.dine_in

import androidx.navigation.PopUpToBuilder

internal object DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_6_2_1_1 :
    (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = false
    }

}
