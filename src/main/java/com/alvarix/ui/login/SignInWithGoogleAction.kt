/*
 * Starts the Google sign-in flow by launching the given result launcher with the input 11.
 */
package com.alvarix.ui.login

import androidx.activity.result.ActivityResultLauncher

class SignInWithGoogleAction(
    private val authResultLauncher: ActivityResultLauncher<Int>
) : () -> Unit {
    override fun invoke() {
        authResultLauncher.launch(11)
    }
}
