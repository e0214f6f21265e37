/*
 * A callback that takes no arguments and does nothing.
 */
package com.alvarix.ui.dinein_menu

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
