/*
 * Int supplier that reads listState.d.b.o() afresh on every call; nothing is cached.
 */
package com.alvarix.ui.menu

import H.G_2

private class OfferMenuKt_OfferMenu_10_7_2_2_1_1(listState: G_2) : Function0<Int> {
  private val listState: G_2

  init {
    this.listState = listState
  }

  override fun invoke(): Int {
    return this.listState.d.b.o()
  }
}
