package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuSearch
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun AnimatedVisibilityScope.DineInMenuSearchDestination(
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
) {
    // Each argument is read as a nullable string and is null when the key or the bundle is absent.
    val restaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
    val BUSINESS_ID = navBackStackEntry.arguments?.getString("BUSINESS_ID")
    val orderObject = navBackStackEntry.arguments?.getString("orderObject")
    requestFullScreen(false)
    // Scope the view model to the current back stack entry when there is one
    val dineInMenuViewModel: DineInMenuViewModel =
        if (navController.currentBackStackEntry != null) {
            // The null check just above guards this !!.
            koinViewModel(viewModelStoreOwner = navController.currentBackStackEntry!!)
        } else {
            koinViewModel()
        }
    // orderObject is passed on unconverted, so reservedSeats may receive null.
    DineInMenuSearch(
        navController = navController,
        businessInfo = toNonNullString(restaurant),
        tableInfo = toNonNullString(BUSINESS_ID),
        reservedSeats = orderObject,
        dineInMenuViewModel = dineInMenuViewModel,
    )
}
