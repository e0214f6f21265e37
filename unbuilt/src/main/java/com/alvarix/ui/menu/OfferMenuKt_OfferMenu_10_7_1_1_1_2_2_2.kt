/*
 * Builds a search route and hands it to p_2.p together with navController. Gson makes two JSON
 * strings, one from Qa.n_2.B0 applied to listOfCategory and one from the Restaurant behind
 * restaurant_delegate, and both are appended as path segments after NavigationItem.SEARCH.route.
 */
package com.alvarix.ui.menu

import Z.Y_2
import android.net.Uri
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson
import k0.q_2
import o2.p_2

private class OfferMenuKt_OfferMenu_10_7_1_1_1_2_2_2(
  listOfCategory: q_2,
  navController: p_2?,
  restaurantDelegate: Y_2<Restaurant>,
) : Function0<Unit> {
  private val listOfCategory: q_2

  private val navController: p_2?

  private val restaurant_delegate: Y_2<Restaurant>

  init {
    this.listOfCategory = listOfCategory
    this.navController = navController
    this.restaurant_delegate = restaurantDelegate
  }

  override fun invoke() {
    // Uri.encode escapes '/' and other reserved characters, so each JSON string stays a single
    // path segment.
    val categoriesJson = Uri.encode(Gson().toJson(Qa.n_2.B0(this.listOfCategory)))
    val restaurantJson = Uri.encode(Gson().toJson(OfferMenu_lambda_5(this.restaurant_delegate)))
    val navController = this.navController
    if (navController != null) {
      // Both JSON strings are already built when this null check runs.
      p_2.p(navController, "${NavigationItem.SEARCH.route}/$categoriesJson/$restaurantJson", null, 6)
    }
  }
}
