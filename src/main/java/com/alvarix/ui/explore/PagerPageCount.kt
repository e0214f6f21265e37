/*
 * Returns a fixed count of 2 each time it is invoked.
 */
package com.alvarix.ui.explore

import kotlin.jvm.functions.Function0

object PagerPageCount : Function0<Int> {
    override fun invoke() = 2
}
