/*
 * Composable route that reads the "Become_Partner_Model" back-stack argument as JSON, decodes it
 * into a BecomePartner with Gson and passes it, with the NavHostController, to CompanyInfoScreen.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.CompanyInfoScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class CompanyInfoRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        val restaurantJson = navBackStackEntry.arguments?.getString("Become_Partner_Model")
        // A missing or empty argument skips Gson and yields null, so CompanyInfoScreen receives a
        // null partner.
        val restaurant = if (!restaurantJson.isNullOrEmpty()) {
            // The anonymous TypeToken keeps the generic type for Gson; malformed JSON makes
            // fromJson throw, and nothing here catches it.
            Gson().fromJson<BecomePartner>(restaurantJson, object : TypeToken<BecomePartner?>() {}.getType())
        } else {
            null
        }
        CompanyInfoScreen(
            navController = navController,
            becomePartner = restaurant
        )

    }
}
