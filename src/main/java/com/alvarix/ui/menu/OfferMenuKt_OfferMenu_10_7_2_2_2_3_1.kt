/*
 * Back action that calls popBackStack on navController; a null controller makes it do nothing, and
 * the result is ignored.
 */
package com.alvarix.ui.menu

import androidx.navigation.NavController

internal class OfferMenuKt_OfferMenu_10_7_2_2_2_3_1(navController: NavController?) : Function0<Unit> {
  private val navController: NavController?

  init {
    this.navController = navController
  }

  override fun invoke() {
    this.navController?.popBackStack()
  }
}
