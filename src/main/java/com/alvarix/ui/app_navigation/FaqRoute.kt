/*
 * Shows the FAQ destination. It calls requestFullScreen(false) and then FAQScreen, handing over
 * the NavHostController and the BaseViewModel given when the route object was built.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.faq.FAQScreen

/**
 * Both dependencies are set once at construction, so every composition of this destination uses
 * the same controller and view-model instance.
 */
internal class FaqRoute(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) {

    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry
    ){

        requestFullScreen(false)
        FAQScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
