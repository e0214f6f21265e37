/*
 * Bounds transform for the shared-element image animation, giving each bounds change a 900 ms
 * tween with LinearOutSlowInEasing, like the field transform.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect

@OptIn(ExperimentalSharedTransitionApi::class)
internal object EditProfileDialogImageSizeTransform : BoundsTransform {
    override fun createAnimationSpec(
        initialBounds: Rect,
        targetBounds: Rect
    ): FiniteAnimationSpec<Rect> {
        // Both bounds are unused, so the duration never varies with the distance travelled.
        return tween(900, easing = LinearOutSlowInEasing)
    }
}
