package com.alvarix.ui.menu_detail

// Default callback that does nothing.
internal class MenuDetailNoOpAction2 : Function0<Unit> {
    /**
     * Left empty on purpose, so invoking it changes no state at all.
     */
    override fun invoke() {
    }
}
