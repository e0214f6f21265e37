/*
 * Holds a reusable composable lambda that draws the back drawable as an icon tinted pure black.
 */
package com.alvarix.ui.common_widget

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.alvarix.R

internal object ComposableSingletonsCommonWidgetKt1 {
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back), "Back",
            tint = Color.Black
        )
    }
}
