/*
 * Handles a Boolean logout answer: on true it calls preferences.logout() and then navigates to the
 * Login route; on false nothing happens.
 */
package com.alvarix.ui.setting

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LogoutAction(
    private val coroutineScope: CoroutineScope,
    private val preferences: MyPreferences,
    private val navController: NavController,
) : Function1<Boolean, Unit> {
    override fun invoke(logout: Boolean) {
        if (logout) {
            coroutineScope.launch(Dispatchers.IO) {
            }
            preferences.logout()
            navController.navigate(
                route = NavigationItem.Login.route,
                builder = {
                    popUpTo(0) {
                        // popUpTo(0) with inclusive pops the whole back stack, so Back from Login
                        // cannot reach earlier screens.
                        inclusive = true
                    }
                },
            )
        }
    }
}
