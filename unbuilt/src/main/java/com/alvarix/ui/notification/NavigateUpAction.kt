package com.alvarix.ui.notification

import o2.p_2

/**
 * No-argument callback that calls q on navController each time it runs.
 */
class NavigateUpAction(
    private val navController: p_2,
) : Function0<Unit> {
    override fun invoke() {
        navController.q()
    }
}
