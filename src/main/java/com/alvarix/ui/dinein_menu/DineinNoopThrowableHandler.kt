/*
 * Takes a Throwable and ignores it, for callers that need an error callback.
 */
package com.alvarix.ui.dinein_menu

object DineinNoopThrowableHandler {
    operator fun invoke(ex: Throwable) {
        // No-op
    }
}
