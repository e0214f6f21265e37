/*
 * Inclusive popUpTo setting: popping also removes the named destination itself.
 */
package com.alvarix.ui.login

import androidx.navigation.PopUpToBuilder

val `LoginPopUpToInclusiveSecond`: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
