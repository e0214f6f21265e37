/*
 * Records in preferences that login was skipped, then dismisses. The flag is stored before
 * onDismiss runs.
 */
package com.alvarix.ui.login

import com.alvarix.utils.MyPreferences

class SkipLoginAction(
    private val myPreferences: MyPreferences,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        myPreferences.login_skipped(true)
        onDismiss.invoke()
    }
}
