package com.alvarix.ui.menu_detail

// Default callback that does nothing.
internal class MenuDetailNoOpAction : Function0<Unit> {
    /**
     * Body stays empty so that invoking it never changes any state.
     */
    override fun invoke() {
    }
}
