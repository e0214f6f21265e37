/*
 * Inclusive popUpTo setting that pops the named destination along with those above it.
 */
package com.alvarix.ui.login

import androidx.navigation.PopUpToBuilder

val `LoginPopUpToInclusiveThird`: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
