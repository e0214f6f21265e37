/*
 * Ignores its argument and returns 20 for every input.
 */
package com.alvarix.ui.track_order

object TrackOrderMaxLines : Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return 20
    }
}
