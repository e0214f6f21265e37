/*
 * Favourite-toggle callback that stores the inverse of the current flag as the new favourite
 * state. When the restaurant id's text form is non-empty, it records that id and calls
 * updateFavouriteView with the shared state holders.
 */
package com.alvarix.ui.booking_history

import androidx.compose.runtime.MutableState
import com.alvarix.model.Restaurant

internal class RestaurantFavouriteHandler(
    private val isResFavouriteState: MutableState<Boolean>,
    private val selectedRestaurantIdState: MutableState<String>,
    private val baseViewModel: com.alvarix.base.BaseViewModel,
    private val isCallFavouriteApiState: MutableState<Boolean>,
) : ((Restaurant, Boolean) -> Unit) {
    override fun invoke(restaurant: Restaurant, isFavourite: Boolean) {
        // The flip happens before the id check, so the flag changes even when the id is empty and
        // no update call follows.
        isResFavouriteState.value = !isFavourite
        if (restaurant.id.toString() != "") {
            selectedRestaurantIdState.value = restaurant.id.toString()
            updateFavouriteView(
                baseViewModel,
                selectedRestaurantIdState,
                isResFavouriteState,
                isCallFavouriteApiState,
            )
        }
    }
}
