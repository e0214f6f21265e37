/*
 * Size transform for animated content that clips content to the animating bounds while the size
 * changes.
 */
package com.alvarix.ui.branch_selection

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntSize

internal object SelectBranchSizeTransform : SizeTransform {
    override val clip = true

    /**
     * initialSize and targetSize are ignored, so even a tiny size change takes the full tween.
     */
    override fun createAnimationSpec(initialSize: IntSize, targetSize: IntSize): FiniteAnimationSpec<IntSize> {
        // 900 ms animation; delay and easing keep their defaults.
        return tween(900)
    }
}
