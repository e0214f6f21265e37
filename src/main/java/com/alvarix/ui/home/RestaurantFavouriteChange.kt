/*
 * Handler for a favourite toggle: it writes the requested state and the restaurant's id and name
 * into shared Compose states. Then it either calls updateFavouriteView, which reads those same
 * states, for a logged-in user, or raises the login-dialog flag.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences

class RestaurantFavouriteChange(
    private val myPreferences: MyPreferences,
    private val isResFavouriteDelegate: MutableState<Boolean>,
    private val selectedRestaurantIdDelegate: MutableState<String>,
    private val selectedRestaurantNameDelegate: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApiDelegate: MutableState<Boolean>,
    private val showLoginDialogDelegate: MutableState<Boolean>
) :
    (Restaurant, Boolean) -> Unit {
    override operator fun invoke(restaurant: Restaurant, isResFavourite: Boolean) {
        // This is set before the login check, so the requested value stays stored even when the
        // login dialog is shown instead.
        isResFavouriteDelegate.value = isResFavourite
        // If the id's string form is empty, the previous id and name stay, and updateFavouriteView
        // receives that earlier selection.
        if (restaurant.id.toString() != "") {
            selectedRestaurantIdDelegate.value = restaurant.id.toString()
            selectedRestaurantNameDelegate.value = restaurant.restaurant_name
        }
        // Without a logged-in user, ask for login instead of updating the favourite
        if (myPreferences.getLoggedInUser() != null) {
            updateFavouriteView(
                myPreferences = myPreferences,
                baseViewModel = baseViewModel,
                selectedRestaurantIdDelegate = selectedRestaurantIdDelegate,
                isResFavouriteDelegate = isResFavouriteDelegate,
                isCallFavouriteApiDelegate = isCallFavouriteApiDelegate
            )
        } else {
            showLoginDialogDelegate.value = true
        }
    }
}
