package com.alvarix.ui.reward

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One shared instance per lambda, reused on every recomposition: the Facebook, WhatsApp and share
 * button contents.
 */
object ComposableSingletonsRewardScreenKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = { facebookButtonIcon() }

    internal val lambda_2: @Composable RowScope.() -> Unit = { whatsappButtonIcon() }

    internal val lambda_3: @Composable RowScope.() -> Unit = { shareButtonIcon() }
}
