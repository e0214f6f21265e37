/*
 * Sets popUpTo to inclusive, so the target destination is popped as well.
 */
package com.alvarix.ui.login

import androidx.navigation.PopUpToBuilder

val `LoginPopUpToInclusive`: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
