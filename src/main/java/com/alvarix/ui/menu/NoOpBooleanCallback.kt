/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.alvarix.ui.menu

object NoOpBooleanCallback : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
    }
}
