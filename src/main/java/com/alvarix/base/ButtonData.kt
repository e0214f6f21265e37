/*
 * Holds a button's text together with two painters, icon and buttonIcon.
 */
package com.alvarix.base

import androidx.compose.ui.graphics.painter.Painter

data class ButtonData(
    val text: String,
    val icon: Painter,
    val buttonIcon: Painter
)
