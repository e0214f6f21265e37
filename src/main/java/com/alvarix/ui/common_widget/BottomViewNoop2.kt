/*
 * Zero-argument callback with an empty body, interchangeable with BottomViewNoop1.
 */
package com.alvarix.ui.common_widget

internal object BottomViewNoop2 : () -> Unit {
    override fun invoke() {
    }
}
