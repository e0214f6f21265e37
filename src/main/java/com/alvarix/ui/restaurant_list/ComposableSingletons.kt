package com.alvarix.ui.restaurant_list

import androidx.compose.runtime.Composable

// Holds the shared composable lambda instance for the restaurant list page.
object ComposableSingletonsRestaurantListPageKt {
    /**
     * Exposed as a plain field, so Java callers read it directly.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit = { searchIcon() }

    internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
