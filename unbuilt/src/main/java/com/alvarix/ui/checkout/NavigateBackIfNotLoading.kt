package com.alvarix.ui.checkout

import Z.Y_2
import o2.p_2

// Leaves the checkout screen unless an order is being placed.
class NavigateBackIfNotLoading(
  val navController: p_2?,
  val showOrderPlaceLoader: Y_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // A back action is ignored while the order-place loader is shown; a null navController
        // also does nothing.
        if (!showOrderPlaceLoader.value)
            navController?.q()
    }
}
