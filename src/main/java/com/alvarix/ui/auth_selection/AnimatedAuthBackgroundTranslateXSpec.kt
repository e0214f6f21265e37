/*
 * Gives a Screen transition's Float animation one spring for every segment.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import com.alvarix.ui.app_navigation.Screen
import androidx.compose.runtime.Composable

object AnimatedAuthBackgroundTranslateXSpec {
    @Composable
    operator fun invoke(segment : Transition.Segment<Screen>): FiniteAnimationSpec<Float> {
        // Positional arguments are damping ratio 0.5, which overshoots, stiffness 50, which is
        // slow, and visibility threshold 0.01.
        return spring(0.5f, 50f, 0.01f)
    }
}
