/*
 * Composable route that turns the "Become_Partner_Model" string argument into a BecomePartner with
 * Gson and shows LogoAndMenuScreen with it. It passes on the BaseViewModel and NavHostController
 * from its constructor, and calls requestFullScreen(false) before decoding.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.LogoAndMenuScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class LogoAndMenuRoute(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        val restaurantJson = navBackStackEntry.arguments?.getString("Become_Partner_Model")
        // Null or "" leaves restaurant null; the JSON text null also decodes to null, so the
        // screen gets null in all three cases.
        val restaurant = if (!restaurantJson.isNullOrEmpty()) {
            // A new Gson instance decodes the string on every recomposition of this route.
            Gson().fromJson<BecomePartner>(restaurantJson, object : TypeToken<BecomePartner?>() {}.getType())
        } else {
            null
        }
        LogoAndMenuScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartner = restaurant
        )
    }
}
