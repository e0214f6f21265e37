package com.alvarix.ui.auth_selection

import A.F_2
import A.h0_2
import A.t0_2
import androidx.compose.runtime.Composable

object AnimatedAuthBackgroundTranslateXSpec {
    /**
     * Used in composition; the result depends only on the three constants below.
     */
    @Composable
    operator fun invoke(segment : t0_2): F_2 {
        return h0_2(0.5f, 50f, 0.01f)
    }
}
