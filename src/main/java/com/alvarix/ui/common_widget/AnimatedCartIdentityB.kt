/*
 * Stateless Int function returning its argument as is, matching AnimatedCartIdentity's behaviour
 * exactly.
 */
package com.alvarix.ui.common_widget

internal object AnimatedCartIdentityB : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
