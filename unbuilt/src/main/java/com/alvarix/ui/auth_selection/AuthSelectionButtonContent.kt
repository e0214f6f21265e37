package com.alvarix.ui.auth_selection

import G.v0_2
import X.x3_2
import androidx.compose.runtime.Composable
import com.alvarix.ui.theme.white

object AuthSelectionButtonContent {
    @Composable
    operator fun invoke(buttonScope: v0_2) {
        // Always the same white label; nothing here depends on button state.
        x3_2.b(
            "Create Account",
            color = white
        )
    }
}
