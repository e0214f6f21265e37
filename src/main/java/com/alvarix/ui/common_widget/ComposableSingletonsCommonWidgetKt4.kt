/*
 * Holds a reusable composable lambda that draws the back drawable as an icon tinted with the
 * theme's mateBlack.
 */
package com.alvarix.ui.common_widget

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R
import com.alvarix.ui.theme.mateBlack

internal object ComposableSingletonsCommonWidgetKt4 {
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back), "Back",
            tint = mateBlack
        )
    }
}
