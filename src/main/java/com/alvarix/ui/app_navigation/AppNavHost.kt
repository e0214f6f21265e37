/*
 * Builds the app's navigation host and a helper for registering destinations. AppNavHost creates
 * the cart view model once and nests NavHost inside SharedTransitionLayout. It hands the
 * controller, the base view model, the shared-transition scope and the cart view model to
 * appNavHostBuilder, which fills in the graph. setComposable registers one route with all four
 * transitions taken from a single NavAnimationConfig.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.alvarix.base.BaseViewModel
import com.alvarix.model.NavAnimationConfig
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.online_basket.CartViewModel

/**
 * With no startDestination given, the graph opens on the splash route.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String = NavigationItem.SPLASH.route,
    baseViewModel: BaseViewModel
) {
    // Created here, outside NavHost, so the same cart view model instance is passed to every
    // destination the builder registers, instead of one per back-stack entry.
    val cartViewModel: CartViewModel = viewModel()
    val viewModelProvider: DineInMenuViewModel = hiltViewModel()
    
    // The SharedTransitionLayout receiver is passed down as the SharedTransitionScope, which is
    // why NavHost has to sit inside this block.
    SharedTransitionLayout {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier
        ) {
            // Build the main navigation graph
            appNavHostBuilder(
                navController = navController,
                baseViewModel = baseViewModel,
                sharedTransitionScope = this@SharedTransitionLayout,
                cartViewModel = cartViewModel
            )
        }
    }
}

/**
 * Every parameter except route and content has a default: arguments and deep links start empty,
 * and a default NavAnimationConfig supplies the transitions.
 */
fun NavGraphBuilder.setComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    animation: NavAnimationConfig = NavAnimationConfig(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Enter, exit, pop-enter and pop-exit all come from the same config, so a route's animations
    // are set together in one place.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = animation.enter,
        exitTransition = animation.exit,
        popEnterTransition = animation.popEnter,
        popExitTransition = animation.popExit,
        content = content
    )
}
