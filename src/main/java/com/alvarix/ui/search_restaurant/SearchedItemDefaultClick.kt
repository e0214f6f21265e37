package com.alvarix.ui.search_restaurant

import com.alvarix.model.RestaurantNCuisineModel

// Default click handler for a searched item; does nothing.
object SearchedItemDefaultClick : (RestaurantNCuisineModel) -> Unit {
    /**
     * Ignores the model, so clicking an item using this handler has no effect.
     */
    override fun invoke(model: RestaurantNCuisineModel) {

    }
}
