/*
 * Object callback with an empty invoke, usable wherever () -> Unit is expected.
 */
package com.alvarix.ui.common_widget

internal object CommonTextFieldImageNoop : () -> Unit {
    override fun invoke() {
    }
}
