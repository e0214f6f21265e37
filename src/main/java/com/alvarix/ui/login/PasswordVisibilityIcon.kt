/*
 * Shows an eye icon that toggles password visibility. The shared flag picks the show or hide
 * drawable, and a click on either image flips that same flag, which recomposes the icon into the
 * other branch.
 */
package com.alvarix.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alvarix.R

@Composable
fun PasswordVisibilityIcon(
    modifier: Modifier,
    passwordVisible: MutableState<Boolean>
) {
    // True shows the show-password drawable. Both images pass an empty content description.
    if (passwordVisible.value) {
        Image(
            painter = painterResource(id = R.drawable.ic_show_password),
            contentDescription = "",
            modifier = modifier
                .clickable(
                    onClick = remember(passwordVisible) {
                        // The handler is remembered with the state object as its key, so it is
                        // rebuilt only when a different state is passed, not on every
                        // recomposition.
                        ShowPasswordToggleAction(
                            passwordVisible = passwordVisible
                        )
                    }
                )
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.ic_hide_password),
            contentDescription = "",
            modifier = modifier
                .clickable(
                    onClick = remember(passwordVisible) {
                        HidePasswordToggleAction(passwordVisible = passwordVisible)
                    }
                )
        )
    }
}
