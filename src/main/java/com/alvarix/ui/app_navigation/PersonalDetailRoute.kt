/*
 * Composable route that decodes the JSON in the "Become_Partner_Model" argument into a
 * BecomePartner and shows PersonalDetailScreen with it. The constructor's BaseViewModel and
 * NavHostController are passed through unchanged, after requestFullScreen(false) has been called.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.PersonalDetailScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class PersonalDetailRoute(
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
        // An absent or empty argument gives null without touching Gson, so PersonalDetailScreen
        // must cope with a null partner.
        val restaurant = if (!restaurantJson.isNullOrEmpty()) {
            // TypeToken captures BecomePartner? for Gson; invalid JSON makes fromJson throw during
            // composition.
            Gson().fromJson<BecomePartner>(restaurantJson, object : TypeToken<BecomePartner?>() {}.getType())
        } else {
            null
        }
        PersonalDetailScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartner = restaurant
        )
    }
}
