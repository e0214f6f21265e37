/*
 * Gives a TransitionScope two helpers that append transition modifiers to an outer m0.r_2. Both
 * cast the scope to androidx.compose.animation.c_2, so any other implementation fails with
 * ClassCastException.
 */
package app.transition;

import A.B0_2;

import androidx.compose.animation.RenderInTransitionOverlayNodeElement;

public interface TransitionScope extends I0.O_2 {

    static m0.r_2 enterModifier(
        TransitionScope scope, m0.r_2 outer, NamedState state, TransitionProvider transitionArg, EnterTransition enterTransition, StartEndSelector selector, int defaultsMask
    ) {
        // Bit 4 of defaultsMask replaces enterTransition with ModifierDefaults.ENTER, and bit 8
        // replaces selector with StartEndSelector.END. A mask of 12 applies both; no other
        // argument is defaulted.
        if ((defaultsMask & 4) != 0) {
            enterTransition = ModifierDefaults.ENTER;
        }

        if ((defaultsMask & 8) != 0) {
            selector = StartEndSelector.END;
        }

        AlignmentOption alignmentOption = ModifierDefaults.ALIGNMENT;
        androidx.compose.animation.c_2 animation = (androidx.compose.animation.c_2) scope;
        B0_2 transition = transitionArg.provide();

        return m0.a_2.b(
            outer,
            new EnterModifierElement(
                state,
                transition,
                animation,
                selector,
                alignmentOption, 0.0F, true, enterTransition
            )
        );
    }

    static m0.r_2 overlayModifier(
        TransitionScope scope, m0.r_2 outer, cb.a_2 isVisible
    ) {
        TransitionSpec overlay = ModifierDefaults.OVERLAY;
        androidx.compose.animation.c_2 animation = (androidx.compose.animation.c_2) scope;

        // Uses ModifierDefaults.OVERLAY and the fixed value 1.0F on every call.
        return outer.then(new RenderInTransitionOverlayNodeElement(animation, isVisible, 1.0F, overlay));
    }

}
