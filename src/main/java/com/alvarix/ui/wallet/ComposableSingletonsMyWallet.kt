/*
 * Holds a RowScope composable lambda that shows the text Dismiss through CommonTextViewSize16.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.CommonTextViewSize16

internal val dismissLabel: @Composable() (RowScope.() -> Unit) =
    { CommonTextViewSize16(text = "Dismiss") }
