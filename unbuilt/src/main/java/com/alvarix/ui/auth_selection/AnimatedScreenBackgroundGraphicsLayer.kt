package com.alvarix.ui.auth_selection

import t0.B_2
import t0.O_2

object AnimatedScreenBackgroundGraphicsLayer {
    /**
     * Throws ClassCastException when graphicsLayer is not an O_2.
     */
    operator fun invoke(graphicsLayer: B_2) {
        (graphicsLayer as O_2).f(false)
    }
}
