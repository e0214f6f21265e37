package com.alvarix.ui.dinein_menu

import androidx.compose.ui.layout.LayoutCoordinates

// Handler class for empty lambda
private object IgnoreLayoutCoordinates : Function1<LayoutCoordinates, Unit> {
    /**
     * Accepts layout coordinates and discards them; being stateless, one shared instance serves
     * all callers.
     */
    override fun invoke(it: LayoutCoordinates) {
        // noop
    }
}
