/*
 * Graphics-layer block that copies exitScale's current value into both scaleX and scaleY, scaling
 * the content uniformly.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class EditProfileDialogExitScale(
    private val exitScale: androidx.compose.runtime.State<kotlin.Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = exitScale.value
        graphicsLayerScope.scaleY = exitScale.value
    }
}
