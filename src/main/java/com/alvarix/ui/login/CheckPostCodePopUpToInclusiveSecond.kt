/*
 * Same inclusive popUpTo setting: the target destination itself is also removed.
 */
package com.alvarix.ui.login

import androidx.navigation.PopUpToBuilder

val `CheckPostCodePopUpToInclusiveSecond`: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
