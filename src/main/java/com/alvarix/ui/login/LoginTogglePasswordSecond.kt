/*
 * Same toggle: each call inverts the given password-visibility state, so two calls restore the
 * starting value.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

fun `LoginTogglePasswordSecond`(passwordVisibleState: MutableState<Boolean>): () -> Unit {
    var passwordVisible by passwordVisibleState
    return {
        passwordVisible = !passwordVisible
    }
}
