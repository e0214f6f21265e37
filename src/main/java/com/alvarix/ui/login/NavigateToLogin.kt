/*
 * Navigation options that pop the back stack up to and including the Login route.
 */
package com.alvarix.ui.login

import androidx.navigation.NavOptionsBuilder
import com.alvarix.ui.app_navigation.NavigationItem

val `NavigateToLogin`: NavOptionsBuilder.() -> Unit = {
    popUpTo(NavigationItem.Login.route, LoginPopUpToInclusive)
}
