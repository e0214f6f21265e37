/*
 * Renders the business details screen for a navigation entry. It turns the optional
 * "Become_Partner_Model" JSON string argument back into a BecomePartner and passes it on with the
 * controller and view model held by the instance.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.BusinessDetailsScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson

internal class AppNavHostComposable122(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        val modelString = entry.arguments?.getString("Become_Partner_Model")
        // A null or empty argument skips Gson and gives a null model. Otherwise Gson parses the
        // string with the type from AppNavHostComposable122FromJson, and malformed JSON makes
        // fromJson throw.
        val model = if (modelString.isNullOrEmpty().not()) {
            Gson().fromJson<BecomePartner?>(
                modelString,
                AppNavHostComposable122FromJson().type
            )
        } else null
        // The model may still be null here, for example when the argument is missing or Gson
        // parses the JSON literal null.
        BusinessDetailsScreen(
            navController = navController,
            baseViewModel = baseViewModel,
            becomePartner = model
        )
    }
}
