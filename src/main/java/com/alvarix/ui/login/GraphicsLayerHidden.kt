/*
 * Graphics layer settings that turn clipping off, so content may draw past its bounds.
 */
package com.alvarix.ui.login

import androidx.compose.ui.graphics.GraphicsLayerScope

val `GraphicsLayerHidden`: GraphicsLayerScope.() -> Unit = {
    this.clip = false
}
