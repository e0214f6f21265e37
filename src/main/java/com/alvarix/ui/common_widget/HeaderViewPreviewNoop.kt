/*
 * Zero-argument callback that ignores every call and returns Unit.
 */
package com.alvarix.ui.common_widget

internal object HeaderViewPreviewNoop : () -> Unit {
    override fun invoke() {
    }
}
