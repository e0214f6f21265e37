package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfferMenuKt_OfferMenu_10_7_1_1_2_1(
  scope: CoroutineScope,
  dialogBusinessInfoDelegate: MutableState<Boolean>,
) : Function0<Unit> {
  private val scope: CoroutineScope

  private val dialog_business_info_delegate: MutableState<Boolean>

  init {
    this.scope = scope
    this.dialog_business_info_delegate = dialogBusinessInfoDelegate
  }

  override fun invoke() {
    // The dialog flag is set inside the launched block, not directly in invoke.
    this.scope.launch {
      dialog_business_info_delegate.value = true
    }
  }
}
