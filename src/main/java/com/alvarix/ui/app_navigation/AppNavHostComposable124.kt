/*
 * Shows the help answer screen for a navigation entry. It rebuilds a list of FAQ items from the
 * "FAQ_LIST" JSON string argument and hands it to the screen with the controller and shared view
 * model.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.FAQ
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.help.HelpAnswerScreen
import com.google.gson.Gson

internal class AppNavHostComposable124(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        val jObjString = entry.arguments?.getString("FAQ_LIST")
        // An absent or empty string skips parsing. A non-empty string goes through Gson with the
        // List<FAQ> token, and invalid JSON throws instead of falling back.
        val list = if (jObjString.isNullOrEmpty().not()) {
            Gson().fromJson<List<FAQ>?>(
                jObjString,
                AppNavHostComposable124FromJson().type
            )
        } else null
        requestFullScreen(false)
        HelpAnswerScreen(
            navController = navController,
            baseViewModel = baseViewModel,
            list = list ?: arrayListOf(),
        )
    }
}
