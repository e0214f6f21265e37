package com.alvarix.ui.branch_selection

import kotlin.jvm.internal.Lambda
import o2.G_2
import o2.S_2

/**
 * Stateless; the same back-stack settings apply on every navigation.
 */
internal object BranchSelectionNavigate : Lambda<Unit>(1), (G_2) -> Unit {
    override fun invoke(navigationBuilder: G_2) {
        // Pops the back stack up to destination 0.
        navigationBuilder.a({ popUpToBuilder: S_2 ->
            popUpToBuilder.a = true
        }, 0)
    }
}
