/*
 * Navigation options that clear the back stack through the Login route, Login itself included.
 */
package com.alvarix.ui.login

import androidx.navigation.NavOptionsBuilder
import com.alvarix.ui.app_navigation.NavigationItem

val `NavigateToLoginSecond`: NavOptionsBuilder.() -> Unit = {
    popUpTo(NavigationItem.Login.route, LoginPopUpToInclusiveSecond)
}
