/*
 * Zero-argument callback whose invocation does nothing, fitting any () -> Unit slot.
 */
package com.alvarix.ui.common_widget

internal object AnimatedCartButtonNoop : () -> Unit {
    override fun invoke() {
    }
}
