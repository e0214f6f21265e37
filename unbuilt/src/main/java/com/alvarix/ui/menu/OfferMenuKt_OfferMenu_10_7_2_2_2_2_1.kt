package com.alvarix.ui.menu

import Z.Y_2

private class OfferMenuKt_OfferMenu_10_7_2_2_2_2_1(search: Y_2<String>) : Function1<String, Unit> {
  private val search: Y_2<String>

  init {
    this.search = search
  }

  override fun invoke(text: String) {
    // Stores the text exactly as given; no trimming or empty-text handling.
    OfferMenu_lambda_28(this.search, text)
  }
}
