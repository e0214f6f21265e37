/*
 * Reports true only while the visibility transition's current state is PreEnter, before the enter
 * animation has advanced.
 */
package com.alvarix.ui.edit_profile

internal class EditProfileDialogIsPreEnter(
    private val animatedVisibilityScope: androidx.compose.animation.AnimatedVisibilityScope
) : () -> Boolean {
    override fun invoke(): kotlin.Boolean {
        return animatedVisibilityScope.transition.currentState == androidx.compose.animation.EnterExitState.PreEnter
    }
}
