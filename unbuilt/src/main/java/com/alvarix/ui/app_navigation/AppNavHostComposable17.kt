/*
 * Shows a restaurant's menu page. It takes the cart view model at construction, resolves a
 * BaseViewModel through Koin at composition time, and reads the restaurant id from app preferences
 * rather than from the navigation entry.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.RestaurantMenuPage
import com.alvarix.ui.online_basket.CartViewModel
import org.koin.androidx.compose.koinViewModel

internal class AppNavHostComposable17(
    private val navController: NavHostController,
    private val cartViewModel: CartViewModel,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        // Koin resolves BaseViewModel against whichever ViewModelStoreOwner the composition
        // currently provides, whereas cartViewModel stays fixed for the instance's lifetime. If no
        // owner is provided, checkNotNull throws IllegalStateException with the given message.
        val baseViewModel = koinViewModel<BaseViewModel>(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        )
        // The entry's arguments are ignored, so the current restaurant id has to be stored in
        // preferences before navigating here. A null id is converted by toNonNullString before it
        // reaches the page.
        RestaurantMenuPage(
            navController = navController,
            baseViewModel = baseViewModel,
            cartViewModel = cartViewModel,
            restaurantId = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
        )
    }
}
