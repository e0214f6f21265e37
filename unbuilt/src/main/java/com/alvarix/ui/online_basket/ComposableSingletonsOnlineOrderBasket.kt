/*
 * Holds three shared lambdas, each run with a BoxScope receiver, in mutable internal fields.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.BoxScope

/**
 * Shared composable lambdas. lambda_2 and lambda_3 emit nothing when invoked.
 */
object ComposableSingletonsOnlineOrderBasket {

    internal var lambda_1: Function3<BoxScope, Composer?, Int, Unit> =
        ComposableSingletonsOnlineOrderBasket1

    internal var lambda_2: @Composable BoxScope.() -> Unit = {}

    /**
     * A separate instance from lambda_2, though both bodies are empty.
     */
    internal var lambda_3: @Composable BoxScope.() -> Unit = {}
}
