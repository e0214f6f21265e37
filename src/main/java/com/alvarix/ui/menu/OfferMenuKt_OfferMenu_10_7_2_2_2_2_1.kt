/*
 * Text-change callback that stores each new string in the shared search state exactly as given,
 * untrimmed and unchecked.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

internal class OfferMenuKt_OfferMenu_10_7_2_2_2_2_1(search: MutableState<String>) : Function1<String, Unit> {
  private val search: MutableState<String>

  init {
    this.search = search
  }

  override fun invoke(text: String) {
    this.search.value = text
  }
}
