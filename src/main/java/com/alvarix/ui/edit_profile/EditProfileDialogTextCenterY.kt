/*
 * Layout callback that stores the node's vertical center, measured in its parent's coordinates,
 * into textCenterY.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.ui.layout.LayoutCoordinates

internal class EditProfileDialogTextCenterY(
    private val textCenterY: androidx.compose.runtime.MutableState<kotlin.Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        val itemOffset = coords.parentLayoutCoordinates?.localPositionOf(
            coords,
            androidx.compose.ui.geometry.Offset.Zero
        ) ?: androidx.compose.ui.geometry.Offset.Zero
        // For a 60 px tall node whose top sits at y = 20 in its parent, this gives 50; with no
        // parent the offset falls back to zero.
        textCenterY.value =
            coords.size.height / 2f + itemOffset.y // 2 is for half of the content's height
    }
}
