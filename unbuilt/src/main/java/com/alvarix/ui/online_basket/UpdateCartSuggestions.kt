package com.alvarix.ui.online_basket

import com.alvarix.model.OrderItemList

private suspend fun updateCartSuggestions(suggestionArray: OrderItemList, viewModel: CartViewModel) {
    // The list is cleared first, so an empty array leaves no stale suggestions.
    viewModel.cartSuggestions.clear()
    if (suggestionArray.size > 0) {
        viewModel.cartSuggestions.addAll(suggestionArray)
    }
}
