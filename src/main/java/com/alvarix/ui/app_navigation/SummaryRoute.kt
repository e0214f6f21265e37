/*
 * Composable route that decodes the "Become_Partner_Model" JSON argument into a BecomePartner and
 * shows SummaryScreen with it, together with the BaseViewModel and NavHostController held from
 * construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.SummaryScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class SummaryRoute(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val restaurantJson = navBackStackEntry.arguments?.getString("Become_Partner_Model")
        // A missing or empty argument gives null; otherwise Gson decodes afresh on every
        // recomposition.
        val restaurant = if (!restaurantJson.isNullOrEmpty()) {
            // The TypeToken subclass keeps BecomePartner? for Gson, which throws on malformed
            // JSON.
            Gson().fromJson<BecomePartner>(restaurantJson, object : TypeToken<BecomePartner?>() {}.getType())
        } else {
            null
        }
        SummaryScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartner = restaurant
        )
    }
}
