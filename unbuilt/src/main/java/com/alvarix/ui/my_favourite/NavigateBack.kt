package com.alvarix.ui.my_favourite

import o2.p_2

internal class NavigateBack(private val navController: p_2) : Function0<Unit> {
    /**
     * Used as a no-argument back callback; it delegates entirely to the navigation controller.
     */
    override fun invoke() {
        navController.q()
    }
}
