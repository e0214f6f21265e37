package com.alvarix.ui.menu

import Z.Y_2
import nb.B_2
import nb.C_2

private class OfferMenuKt_OfferMenu_10_7_1_1_2_1(
  scope: B_2,
  dialogBusinessInfoDelegate: Y_2<Boolean>,
) : Function0<Unit> {
  private val scope: B_2

  private val dialog_business_info_delegate: Y_2<Boolean>

  init {
    this.scope = scope
    this.dialog_business_info_delegate = dialogBusinessInfoDelegate
  }

  override fun invoke() {
    // The dialog flag is set inside the block passed to C_2.y, not directly in invoke.
    C_2.y(this.scope, null, 0, {
      OfferMenu_lambda_94(dialog_business_info_delegate, true)
    }, 3)
  }
}
