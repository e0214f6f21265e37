/*
 * Singleton LayoutCoordinates callback that ignores its argument; one shared instance serves every
 * caller.
 */
package com.alvarix.ui.menu

import androidx.compose.ui.layout.LayoutCoordinates

internal object OfferMenuKt_OfferMenu_10_7_2_1 : Function1<LayoutCoordinates, Unit> {
  override fun invoke(it: LayoutCoordinates) {
    // Intentionally does nothing
  }
}
