/*
 * Empty action for places that need a no-argument callback but should do nothing.
 */
package com.alvarix.ui.dinein_menu

object DineinNoopAction {
    operator fun invoke() {
        // No-op
    }
}
