package com.alvarix.ui.dine_in_history

import h0.a_2

/**
 * Cached composable lambda instance used by the dine-in history screen.
 */
internal object DineInHistoryScreenSingletons {
    /**
     * One shared instance; reassigning it changes what every reader sees.
     */
    internal var lambda1: Function3<*, *, *, *> = a_2(-483121975, DineInHistoryScreenLambda1, false)
}
