/*
 * Empty zero-argument callback: invoking it changes no state and returns Unit.
 */
package com.alvarix.ui.common_widget

internal object ChatTopBarNoop1 : () -> Unit {
    override fun invoke() {
    }
}
