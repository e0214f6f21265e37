/*
 * Layout callback that records the node's vertical center, in its parent's coordinates, into
 * imageCenterY.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.ui.layout.LayoutCoordinates

internal class EditProfileDialogImageCenterY(
    private val imageCenterY: androidx.compose.runtime.MutableState<kotlin.Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        val itemOffset = coords.parentLayoutCoordinates?.localPositionOf(
            coords,
            androidx.compose.ui.geometry.Offset.Zero
        ) ?: androidx.compose.ui.geometry.Offset.Zero
        // Half the height plus the top offset: a 100 px tall node placed at y = 40 yields 90, and
        // with no parent the offset is zero.
        imageCenterY.value = coords.size.height / 2f + itemOffset.y
    }
}
