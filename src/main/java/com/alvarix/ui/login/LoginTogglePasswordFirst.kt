/*
 * Returns a click handler that flips the shared password-visibility state each time it runs, from
 * true to false and back.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

fun `LoginTogglePasswordFirst`(passwordVisibleState: MutableState<Boolean>): () -> Unit {
    var passwordVisible by passwordVisibleState
    return {
        passwordVisible = !passwordVisible
    }
}
