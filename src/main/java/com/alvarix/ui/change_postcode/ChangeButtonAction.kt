package com.alvarix.ui.change_postcode

// Click handler of the "Change" button; does nothing
object ChangeButtonAction : Function0<Unit> {
  /**
   * Being a singleton, the same click instance is passed on every recomposition.
   */
  override fun invoke() {}
}
