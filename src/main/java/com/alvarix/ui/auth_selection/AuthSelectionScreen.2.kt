package com.alvarix.ui.auth_selection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alvarix.ui.theme.primaryColor

/**
 * RowScope receiver matches the content slot of Material3 buttons.
 */
val signInButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Sign In",
        color = primaryColor
    )
}
