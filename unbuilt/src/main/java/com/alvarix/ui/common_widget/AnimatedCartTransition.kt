package com.alvarix.ui.common_widget

import U7.f_2
import com.alvarix.model.Digit
import com.alvarix.model.compareTo
import app.transition.A_2
import app.transition.F_2
import app.transition.k
import app.transition.p_2

internal object AnimatedCartTransition : (k) -> A_2 {
    override fun invoke(scope: k): A_2 {
        // Throws ClassCastException unless scope is a p_2 whose e() and a() both return Digit.
        val animatedState = scope as p_2
        // The transition pair is chosen by comparing the two digit states.
        return if ((animatedState.e() as Digit).compareTo(animatedState.a() as Digit) > 0) {
            f_2.Q(F_2.j(AnimatedCartNegate), F_2.l(AnimatedCartIdentity, 1))
        } else {
            // Equal digits also take this branch, with the negation moved to the second function.
            f_2.Q(F_2.j(AnimatedCartIdentityB), F_2.l(AnimatedCartNegateB, 1))
        }
    }
}
