/*
 * Composable route that decodes a BecomePartner from the "Become_Partner_Model" JSON argument and
 * shows ReceivedOrderScreen with it, the BaseViewModel and the NavHostController. Unlike its
 * neighbours, it decodes first and calls requestFullScreen(false) afterwards.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.ReceivedOrderScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class ReceivedOrderRoute(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val restaurantJson = navBackStackEntry.arguments?.getString("Become_Partner_Model")
        // If the argument is missing or empty, Gson is skipped and restaurant stays null.
        val restaurant = if (!restaurantJson.isNullOrEmpty()) {
            Gson().fromJson<BecomePartner>(restaurantJson, object : TypeToken<BecomePartner?>() {}.getType())
        } else {
            null
        }
        // Because this follows decoding, a Gson exception on malformed JSON is thrown before the
        // full-screen request is made.
        requestFullScreen(false)
        ReceivedOrderScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartner = restaurant
        )
    }
}
