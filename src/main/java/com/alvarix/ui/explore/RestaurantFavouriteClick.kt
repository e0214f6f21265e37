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
     * p1 is the tapped restaurant and p2 the requested favourite state.
     */
    override fun invoke(p1: Restaurant, p2: Boolean) {
        // Set before the login check, so it changes even when the login dialog is shown instead.
        isResFavourite.value = p2
        // An id whose string form is empty leaves the previous selection in place.
        if (p1.id.toString() != "") {
            selectedRestaurantId.value = p1.id.toString()
        }
        if (myPreferences.getLoggedInUser() != null) {
            updateFavouriteView(
                myPreferences, baseViewModel,
                selectedRestaurantId, isResFavourite, isCallFavouriteApi
            )
        } else {
            showLoginDialog.value = true
        }
    }
}
