/*
 * Option handler that passes 1 to OfferMenu_lambda_12 with select_option, where
 * OfferMenuKt_OfferMenu_10_7_1_1_5_1_1 passes 0.
 */
package com.alvarix.ui.menu

import Z.W_2

private class OfferMenuKt_OfferMenu_10_7_1_1_5_3_1(selectOption: W_2) : Function0<Unit> {
  private val select_option: W_2

  init {
    this.select_option = selectOption
  }

  override fun invoke() {
    OfferMenu_lambda_12(this.select_option, 1)
  }
}
