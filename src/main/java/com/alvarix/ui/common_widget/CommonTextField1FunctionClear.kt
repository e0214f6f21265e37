/*
 * Callback object that, on every invoke, sends an empty string to onTextChange.
 */
package com.alvarix.ui.common_widget

internal class CommonTextField1FunctionClear(
    private val onTextChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTextChange("")
    }
}
