package com.alvarix.ui.chat

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Turns off clipping so content may draw past the layer's bounds.
 */
val chatScreenLambda6 : GraphicsLayerScope.() -> Unit = {
    clip = false
}
