/*
 * Sets up a popUpTo block so the target destination stays on the back stack.
 */
package com.alvarix.ui.dinein_menu

import androidx.navigation.PopUpToBuilder

object DineinPopUpToClear {
    operator fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
