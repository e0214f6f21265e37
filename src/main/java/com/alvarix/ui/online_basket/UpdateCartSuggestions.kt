/*
 * Replaces the view model's suggestion list with the given items. Empty input leaves the list
 * cleared.
 */
package com.alvarix.ui.online_basket


internal suspend fun updateCartSuggestions(suggestionArray: List<Any>, viewModel: CartViewModel) {
    viewModel.cartSuggestions.clear()
    if (suggestionArray.size > 0) {
        viewModel.cartSuggestions.addAll(suggestionArray)
    }
}
