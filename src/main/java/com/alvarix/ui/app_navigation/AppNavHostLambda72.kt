/*
 * Renders the email verification destination. It pulls a page type, a phone number and a
 * source-screen marker from the entry arguments and writes a log line on each composition. It
 * keeps full-screen mode off and passes the values to VerifyEmailScreen, with fallbacks for
 * missing arguments.
 */
package com.alvarix.ui.app_navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.verify_email.VerifyEmailScreen

internal class AppNavHostLambda72(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Bundle.getInt gives 0 for an absent key, so null here only means there is no arguments
        // bundle; the call below also falls back to 0 then.
        val pageType = navBackStackEntry.arguments?.getInt("PAGE_TYPE")
        val phone = navBackStackEntry.arguments?.getString("PHONE")
        val fromScreen = navBackStackEntry.arguments?.getString("is_from_screen")
        Log.e("TAG", "AppNavHost: Caaaaallllllllllll")
        requestFullScreen(false)
        // Missing phone or source-screen strings go through toNonNullString instead of being
        // passed as null.
        VerifyEmailScreen(navController, pageType = pageType ?: 0, phoneNumber = phone.toNonNullString(), isFromScreen = fromScreen.toNonNullString())
    }
}
