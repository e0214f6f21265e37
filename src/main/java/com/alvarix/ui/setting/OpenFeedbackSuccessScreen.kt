/*
 * Navigates from the profile flow to the feedback success screen.
 */
package com.alvarix.ui.setting

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

internal class OpenFeedbackSuccessScreen(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(
            route = NavigationItem.FeedbackSuccessScreen.route,
            builder = {
                popUpTo(NavigationItem.ProfileScreen.route) {
                    // The inclusive pop removes ProfileScreen and everything above it, so Back
                    // from the success screen skips the profile.
                    inclusive = true
                }
            },
        )
    }
}
