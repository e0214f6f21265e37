package com.alvarix.ui.menu

import Z.Y_2

private class OfferMenuKt_OfferMenu_10_7_1_1_4_1_1(showAllergenDialogDelegate: Y_2<Boolean>) : Function0<Unit> {
  private val show_allergen_dialog_delegate: Y_2<Boolean>

  init {
    this.show_allergen_dialog_delegate = showAllergenDialogDelegate
  }

  override fun invoke() {
    // Only raises the allergen dialog flag; it is never reset here.
    OfferMenu_lambda_52(this.show_allergen_dialog_delegate, true)
  }
}
