package com.alvarix.ui.menu

import Z.Y_2
import com.alvarix.utils.MyPreferences

private class OfferMenuKt_OfferMenu_10_7_1_1_1_2_2_1(
  myPreferences: MyPreferences,
  restaurantDelegate: Y_2<Restaurant>,
  callFavouriteApiDelegate: Y_2<Boolean>,
  showLoginDialogDelegate: Y_2<Boolean>,
) : Function0<Unit> {
  private val my_preferences: MyPreferences

  private val restaurant_delegate: Y_2<Restaurant>

  private val call_favourite_api_delegate: Y_2<Boolean>

  private val show_login_dialog_delegate: Y_2<Boolean>

  init {
    this.my_preferences = myPreferences
    this.restaurant_delegate = restaurantDelegate
    this.call_favourite_api_delegate = callFavouriteApiDelegate
    this.show_login_dialog_delegate = showLoginDialogDelegate
  }

  override fun invoke() {
    val restaurant = OfferMenu_lambda_5(this.restaurant_delegate)
    // Flips is_favourite before the login check, so it changes even when only the login dialog
    // opens; any non-zero value, such as 2, becomes 0.
    restaurant.is_favourite = if (OfferMenu_lambda_5(this.restaurant_delegate).is_favourite == 0) 1 else 0
    val myPreferences = this.my_preferences
    // A logged-in user triggers the favourite API flag; otherwise the login dialog flag is set
    // instead.
    if (myPreferences.getLoggedInUser() != null) {
      OfferMenu_lambda_58(call_favourite_api_delegate, true)
    } else {
      OfferMenu_lambda_82(show_login_dialog_delegate, true)
    }
  }
}
