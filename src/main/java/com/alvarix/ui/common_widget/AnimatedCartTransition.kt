/*
 * Picks the vertical slide pair for an AnimatedContent of Digit values, passing the sibling
 * identity and negate objects as offset lambdas that receive the content's full height.
 */
package com.alvarix.ui.common_widget

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import com.alvarix.model.Digit
import com.alvarix.model.compareTo

internal object AnimatedCartTransition : (AnimatedContentTransitionScope<Digit>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Digit>): ContentTransform {
        // The transition pair is chosen by comparing the two digit states.
        return if (scope.targetState.compareTo(scope.initialState) > 0) {
            // Higher target: the new digit starts one height above (-h) and slides down while the
            // old one exits downward (+h).
            slideInVertically(initialOffsetY = AnimatedCartNegate) togetherWith slideOutVertically(targetOffsetY = AnimatedCartIdentity)
        } else {
            // Equal or lower target: the new digit rises from below (+h) and the old one leaves
            // upward (-h).
            slideInVertically(initialOffsetY = AnimatedCartIdentityB) togetherWith slideOutVertically(targetOffsetY = AnimatedCartNegateB)
        }
    }
}
