/*
 * Adapts the stored onIconClick into a callable object, forwarding each invocation once.
 */
package com.alvarix.ui.common_widget

internal class CommonTextFieldIconClick(
    private val onIconClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIconClick()
    }
}
