/*
 * Holds a composable lambda that draws nothing.
 */
package com.alvarix.ui.common_widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsCommonWidgetKt3 {
    val content: @Composable () -> Unit = {
    }
}
