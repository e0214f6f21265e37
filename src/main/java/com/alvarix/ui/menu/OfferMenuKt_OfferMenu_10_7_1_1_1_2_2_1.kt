/*
 * Click handler that flips a restaurant's favourite marker, then sets one of two shared flags by
 * login state: call_favourite_api_delegate when MyPreferences has a logged-in user, otherwise
 * show_login_dialog_delegate. The composable holding these MutableState objects acts on the flags.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences

internal class OfferMenuKt_OfferMenu_10_7_1_1_1_2_2_1(
  myPreferences: MyPreferences,
  restaurantDelegate: MutableState<Restaurant>,
  callFavouriteApiDelegate: MutableState<Boolean>,
  showLoginDialogDelegate: MutableState<Boolean>,
) : Function0<Unit> {
  private val my_preferences: MyPreferences

  private val restaurant_delegate: MutableState<Restaurant>

  private val call_favourite_api_delegate: MutableState<Boolean>

  private val show_login_dialog_delegate: MutableState<Boolean>

  init {
    this.my_preferences = myPreferences
    this.restaurant_delegate = restaurantDelegate
    this.call_favourite_api_delegate = callFavouriteApiDelegate
    this.show_login_dialog_delegate = showLoginDialogDelegate
  }

  override fun invoke() {
    val restaurant = this.restaurant_delegate.value
    // The Restaurant is changed in place before the login check, so the marker flips even when
    // logged out; 0 becomes 1, and any other value becomes 0.
    restaurant.is_favourite = if (this.restaurant_delegate.value.is_favourite == 0) 1 else 0
    val myPreferences = this.my_preferences
    if (myPreferences.getLoggedInUser() != null) {
      call_favourite_api_delegate.value = true
    } else {
      show_login_dialog_delegate.value = true
    }
  }
}
