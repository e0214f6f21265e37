/*
 * Maps any integer to the constant 20 and ignores its argument.
 */
package com.alvarix.ui.track_order

internal object OrderDetailCardOffset20 : Function1<Int, Int> {
  override fun invoke(it: Int): Int {
    return 20
  }
}
