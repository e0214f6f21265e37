package com.alvarix.ui.dinein_basket

import o2.p_2

/**
 * Calls q() on the given controller; a null controller makes the click a no-op.
 */
class NavigateBackAction(private val navController: p_2?) : Function0<Unit> {
    override fun invoke() {
        navController?.q()
    }
}
