/*
 * Sets popUpTo to inclusive, so the target destination is popped too.
 */
package com.alvarix.ui.login

import androidx.navigation.PopUpToBuilder

val `CheckPostCodePopUpToInclusive`: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
