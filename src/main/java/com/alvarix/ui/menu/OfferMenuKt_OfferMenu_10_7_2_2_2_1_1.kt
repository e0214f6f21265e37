/*
 * Close action for the search bar: it empties the shared search text first, then hides the bar, so
 * the next time the bar is shown its text starts empty.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

internal class OfferMenuKt_OfferMenu_10_7_2_2_2_1_1(
  search: MutableState<String>,
  showSearchBar: MutableState<Boolean>,
) : Function0<Unit> {
  private val search: MutableState<String>

  private val show_search_bar: MutableState<Boolean>

  init {
    this.search = search
    this.show_search_bar = showSearchBar
  }

  override fun invoke() {
    this.search.value = ""
    this.show_search_bar.value = false
  }
}
