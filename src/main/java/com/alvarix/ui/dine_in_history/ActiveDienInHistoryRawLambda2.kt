/*
 * A callback taking a restaurant and a favourite flag that ignores both and does nothing.
 */
package com.alvarix.ui.dine_in_history

import com.alvarix.model.DineInRestaurantModel

internal object ActiveDienInHistoryRawLambda2 : (DineInRestaurantModel, Boolean) -> Unit {
    override operator fun invoke(restaurant: DineInRestaurantModel, isFavourite: Boolean) {
    }

}
