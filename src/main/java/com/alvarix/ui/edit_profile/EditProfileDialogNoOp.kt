package com.alvarix.ui.edit_profile

/**
 * Passed where a () -> Unit callback is required but no action should happen.
 */
internal object EditProfileDialogNoOp : () -> Unit {
    // Intentionally does nothing.
    override fun invoke() {
    }
}
