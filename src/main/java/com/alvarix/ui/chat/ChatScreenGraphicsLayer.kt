/*
 * Graphics layer settings that turn off clipping, so content can draw beyond its bounds.
 */
package com.alvarix.ui.chat

import androidx.compose.ui.graphics.GraphicsLayerScope

val chatScreenGraphicsLayer : GraphicsLayerScope.() -> Unit = {
    clip = false
}
