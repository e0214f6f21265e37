/*
 * Keeps a single composable lambda instance for the checkout screen in a mutable static field.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsCheckoutScreenKt {
    /**
     * Built by composableLambdaInstance from ComposableSingletonsCheckoutScreenKt1 with a fixed
     * key and tracking turned off.
     */
    @JvmField
    var lambda1: Function3<String, Composer, Int, Any?> =
        composableLambdaInstance(-250364671, false, ComposableSingletonsCheckoutScreenKt1)
}
