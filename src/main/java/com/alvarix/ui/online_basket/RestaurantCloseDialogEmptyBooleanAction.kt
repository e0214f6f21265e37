package com.alvarix.ui.online_basket

/**
 * Shared stateless no-op that ignores the dialog's Boolean result.
 */
object RestaurantCloseDialogEmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // No action for restaurant close dialog
    }
}
