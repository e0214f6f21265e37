/*
 * Handles the favourite toggle on a history row. It flips the shared favourite state, and for the
 * bound restaurant it records the id and calls updateFavouriteView with the shared states.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel

internal class FavouriteToggleLambda(
    private val restaurant: DineInRestaurantModel?,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>
) : (DineInRestaurantModel?, Boolean) -> Unit {
    override fun invoke(it: DineInRestaurantModel?, favourite: Boolean) {
        // The new state is the opposite of the flag passed in, so false becomes true.
        isResFavourite.value = !favourite
        if (restaurant?.id.toString() != ""){
            selectedRestaurantId.value = restaurant?.id.toString()
            updateFavouriteView(
                baseViewModel,
                selectedRestaurantId,
                isResFavourite,
                isCallFavouriteApi
            )
        }
    }

}
