/*
 * Pushes fresh cart totals into the UI state. The count always goes into cartCount, while a
 * positive total updates cartSubtotal and may also start an offer check.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableIntState
import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences

fun refreshCartTotals(
    count: Int,
    total: Float,
    viewModel: CartViewModel,
    myPreferences: MyPreferences,
    baseViewModel: BaseViewModel,
    cartCount: MutableIntState
) {
    cartCount.intValue = count
    // A total of 0.0, as for an empty cart, keeps the previous subtotal and skips the offer check.
    if (total > 0.0f) {
        viewModel.cartSubtotal.value = total
        // The offer check runs only for a logged-in user.
        myPreferences.getLoggedInUser()?.let {
            baseViewModel.callOfferCheckApi(generateOfferCheckParams(viewModel))
        }
    }
}
