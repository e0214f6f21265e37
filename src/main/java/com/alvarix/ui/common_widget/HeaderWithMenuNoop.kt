/*
 * Accepts an Int id and discards it, with no side effects.
 */
package com.alvarix.ui.common_widget

internal object HeaderWithMenuNoop : (Int) -> Unit {
    override fun invoke(id: Int) {
    }
}
