package com.alvarix.ui.menu

import Z.Y_2

private class OfferMenuKt_OfferMenu_10_7_2_2_2_1_1(
  search: Y_2<String>,
  showSearchBar: Y_2<Boolean>,
) : Function0<Unit> {
  private val search: Y_2<String>

  private val show_search_bar: Y_2<Boolean>

  init {
    this.search = search
    this.show_search_bar = showSearchBar
  }

  override fun invoke() {
    // Clears the query before hiding the bar, so reopening starts with empty text.
    OfferMenu_lambda_28(this.search, "")
    OfferMenu_lambda_25(this.show_search_bar, false)
  }
}
