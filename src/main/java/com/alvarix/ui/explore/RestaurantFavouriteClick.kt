/*
 * Handles a favourite toggle on a restaurant row. It writes the requested state and the restaurant
 * id into shared mutable states. If a user is logged in, updateFavouriteView then acts on those
 * states; otherwise it raises the login dialog flag.
 */
package com.alvarix.ui.explore

import com.alvarix.ui.home.updateFavouriteView
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences

class RestaurantFavouriteClick(
    private val myPreferences: MyPreferences,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>
) : Function2<Restaurant, Boolean, Unit> {
    /**
     * Takes the tapped restaurant and the requested favourite state.
     */
    override fun invoke(restaurant: Restaurant, favourite: Boolean) {
        // This is set before the login check, so the requested state is kept even when the login
        // dialog is shown instead.
        isResFavourite.value = favourite
        // An id whose string form is empty leaves the previously selected id in place.
        if (restaurant.id.toString() != "") {
            selectedRestaurantId.value = restaurant.id.toString()
        }
        if (myPreferences.getLoggedInUser() != null) {
            // updateFavouriteView receives the states written just above, so they must be set
            // before this call.
            updateFavouriteView(
                myPreferences, baseViewModel,
                selectedRestaurantId, isResFavourite, isCallFavouriteApi
            )
        } else {
            showLoginDialog.value = true
        }
    }
}
