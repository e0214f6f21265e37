/*
 * Composable route that calls requestFullScreen(false), decodes the "Become_Partner_Model" JSON
 * argument into a BecomePartner with Gson and shows RestaurantAgreementScreen with it.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.RestaurantAgreementScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class RestaurantAgreementRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        val restaurantJson = navBackStackEntry.arguments?.getString("Become_Partner_Model")
        // Null or empty input yields null without calling Gson; malformed JSON makes fromJson
        // throw.
        val restaurant = if (!restaurantJson.isNullOrEmpty()) {
            Gson().fromJson<BecomePartner>(restaurantJson, object : TypeToken<BecomePartner?>() {}.getType())
        } else {
            null
        }
        // The decoded model goes into the partner parameter, which may be null.
        RestaurantAgreementScreen(
            navController = navController,
            partner = restaurant
        )
    }
}
