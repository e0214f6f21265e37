package com.alvarix.ui.branch_selection

import A.F_2
import A.f_2
import s0.d_2
import androidx.compose.animation.SizeTransform

internal object SelectBranchSizeTransform : SizeTransform {
    /**
     * Both sizes are ignored, so every size change uses the same timing.
     */
    override fun transform(initialSize: d_2, targetSize: d_2): F_2 {
        // 900 ms animation; delay and easing keep their defaults.
        return f_2.u(900, 0, null, 6)
    }
}
