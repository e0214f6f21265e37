package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

// Leaves the checkout screen unless an order is being placed.
class NavigateBackIfNotLoading(
  val navController: NavController?,
  val showOrderPlaceLoader: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // A back action is ignored while the order-place loader is shown; a null navController
        // also does nothing.
        if (!showOrderPlaceLoader.value)
            navController?.popBackStack()
    }
}
