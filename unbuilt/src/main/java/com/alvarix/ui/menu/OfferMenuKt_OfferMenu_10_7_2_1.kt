package com.alvarix.ui.menu

import I0.x_2

/**
 * Holds no state, so one shared instance serves every call site.
 */
private object OfferMenuKt_OfferMenu_10_7_2_1 : Function1<x_2, Unit> {
  override fun invoke(it: x_2) {
    // Intentionally does nothing
  }
}
