package com.alvarix.ui.credit

import o2.p_2

/**
 * Wraps the navigation call as a no-argument callback.
 */
class NavigateBackAction(private val navController: p_2) :()->Unit {
    override fun invoke() {
        navController.q()
    }
}
