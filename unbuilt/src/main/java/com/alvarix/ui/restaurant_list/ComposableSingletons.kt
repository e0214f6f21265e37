package com.alvarix.ui.restaurant_list

import cb.e_2
import h0.a_2

// Holds the shared composable lambda instance for the restaurant list page.
object `ComposableSingletons$RestaurantListPageKt` {
    /**
     * Exposed as a plain field, so Java callers read it directly.
     */
    @JvmField
    var lambda_1: e_2 = a_2(-1163546222, `ComposableSingletons$RestaurantListPageKt$1`.INSTANCE, false)

    internal fun getLambda_1(): e_2 = lambda_1
}
