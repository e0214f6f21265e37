package com.alvarix.ui.branch_selection

import androidx.navigation.NavOptionsBuilder

/**
 * Stateless; the same back-stack settings apply on every navigation.
 */
internal object BranchSelectionNavigate : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigationBuilder: NavOptionsBuilder) {
        // Pops the back stack up to destination 0.
        navigationBuilder.popUpTo(0) { inclusive = true }
    }
}
