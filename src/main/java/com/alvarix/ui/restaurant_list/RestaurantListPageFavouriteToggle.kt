/*
 * Handles a favourite tap on a restaurant row by writing the tapped flag and the restaurant into
 * shared Compose state. It then calls updateFavouriteView for a logged-in user, or raises the
 * login dialog otherwise.
 */
package com.alvarix.ui.restaurant_list

import com.alvarix.ui.home.updateFavouriteView
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences

internal class RestaurantListPageFavouriteToggle (private val myPreferences: MyPreferences , private val isResFavourite: MutableState<Boolean>, private val selectedRestaurantId: MutableState<String>, private val selectedRestaurantName: MutableState<String>, private val baseViewModel: BaseViewModel, private val isCallFavouriteApi: MutableState<Boolean>, private val showLoginDialog: MutableState<Boolean>) : (Restaurant, Boolean) -> Unit {
  override fun invoke(value : Restaurant, last : Boolean) {
    // Set before the login check, so the flag is recorded even for a guest.
    isResFavourite.value = last
    // An empty id string leaves the previously selected id and name in place.
    if (value.id.toString() != "") {
      selectedRestaurantId.value = value.id.toString()
      selectedRestaurantName.value = value.restaurant_name
    }
    if (myPreferences.getLoggedInUser() != null) {
      updateFavouriteView(myPreferences, baseViewModel, selectedRestaurantId, isResFavourite, isCallFavouriteApi)
    } else {
      showLoginDialog.value = true
    }
  }
}
