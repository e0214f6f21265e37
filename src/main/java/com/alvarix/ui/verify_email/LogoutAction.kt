/*
 * Logs out through MyPreferences and then navigates to the login route; with a null NavController,
 * only the logout happens.
 */
package com.alvarix.ui.verify_email

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences

class LogoutAction(
    private val myPreferences: MyPreferences,
    private val navController: NavController?,
) : () -> Unit {
    override fun invoke() {
        myPreferences.logout()
        navController?.navigate(NavigationItem.Login.route)
    }
}
