/*
 * Draws one white "Create Account" Text as a button's row content, with fixed wording that no
 * parameter changes.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alvarix.ui.theme.white

object AuthSelectionButtonContent {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(
            "Create Account",
            color = white
        )
    }
}
