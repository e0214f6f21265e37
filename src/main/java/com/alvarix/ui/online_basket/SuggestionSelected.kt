package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu

// Selects a suggestion; items with options or addons and variants open the restaurant sheet, others are added to the cart.
internal class SuggestionSelected(
    private val addToCart: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val selectedSuggestion: MutableState<Menu?>
) : Function1<Menu, Unit> {
    override fun invoke(suggestion: Menu) {
        // Both flags are cleared first, so at most one of them ends up true.
        addToCart.value = false
        showRestaurantSheet.value = false
        selectedSuggestion.value = suggestion
        // Both matches ignore case, so "Multiple" or "YES" also count.
        if (selectedSuggestion.value?.price_option.equals(
                "multiple",
                true
            ) || selectedSuggestion.value?.menu_addon.equals("yes", true)
        ) {
            // Variants must be non-null for items with options or addons.
            val variants = selectedSuggestion.value?.variants!!

            // With no variants, the item falls through to a direct add.
            if (variants.size > 0) {
                showRestaurantSheet.value = true
                return
            }
        }

        addToCart.value = true
    }
}
