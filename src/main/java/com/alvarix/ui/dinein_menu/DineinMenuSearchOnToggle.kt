package com.alvarix.ui.dinein_menu

/**
 * Holds no state, so one shared instance can serve every caller.
 */
internal object DineinMenuSearchOnToggle : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Intentionally ignores the toggled value.
    }

}
