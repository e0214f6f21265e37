/*
 * Click handler that sets the shared allergen-dialog flag to true on every call; nothing in it
 * ever sets the flag back to false.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

internal class OfferMenuKt_OfferMenu_10_7_1_1_4_1_1(showAllergenDialogDelegate: MutableState<Boolean>) : Function0<Unit> {
  private val show_allergen_dialog_delegate: MutableState<Boolean>

  init {
    this.show_allergen_dialog_delegate = showAllergenDialogDelegate
  }

  override fun invoke() {
    this.show_allergen_dialog_delegate.value = true
  }
}
