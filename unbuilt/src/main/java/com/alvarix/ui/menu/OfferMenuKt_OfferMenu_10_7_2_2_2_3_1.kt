package com.alvarix.ui.menu

import o2.p_2

private class OfferMenuKt_OfferMenu_10_7_2_2_2_3_1(navController: p_2?) : Function0<Unit> {
  private val navController: p_2?

  init {
    this.navController = navController
  }

  override fun invoke() {
    // Does nothing when the screen was built without a navController.
    this.navController?.q()
  }
}
