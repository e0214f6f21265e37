/*
 * Navigation options that pop every entry down to and including the Login route.
 */
package com.alvarix.ui.login

import androidx.navigation.NavOptionsBuilder
import com.alvarix.ui.app_navigation.NavigationItem

val `NavigateToLoginThird`: NavOptionsBuilder.() -> Unit = {
    popUpTo(NavigationItem.Login.route, LoginPopUpToInclusiveThird)
}
