/*
 * Halves a line count with integer division, so 7 gives 3.
 */
package com.alvarix.ui.track_order

object TrackOrderHalfLines : Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return p1 / 2
    }
}
