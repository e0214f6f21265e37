package com.alvarix.ui.online_basket

/**
 * Shared stateless no-op for when the dialog requires a callback.
 */
object RestaurantCloseDialogEmptyAction : () -> Unit {
    override fun invoke() {
        // No action for restaurant close dialog
    }
}
