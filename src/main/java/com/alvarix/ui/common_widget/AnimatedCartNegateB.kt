/*
 * Negates its Int argument, behaving exactly like AnimatedCartNegate for every input.
 */
package com.alvarix.ui.common_widget

internal object AnimatedCartNegateB : (Int) -> Int {
    override fun invoke(i: Int): Int = -i
}
