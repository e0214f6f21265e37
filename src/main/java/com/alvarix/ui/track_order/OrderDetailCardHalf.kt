/*
 * Halves an integer with truncating division, so 7 maps to 3 and -7 maps to -3.
 */
package com.alvarix.ui.track_order

internal object OrderDetailCardHalf : Function1<Int, Int> {
  override fun invoke(it: Int): Int {
    return (it / 2)
  }
}
