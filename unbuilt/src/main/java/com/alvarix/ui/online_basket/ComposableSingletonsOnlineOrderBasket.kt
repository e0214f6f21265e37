package com.alvarix.ui.online_basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import G.w_2

/**
 * Shared composable lambdas. lambda_2 and lambda_3 emit nothing when invoked.
 */
object ComposableSingletonsOnlineOrderBasket {

    internal var lambda_1: Function3<w_2, Composer?, Int, Unit> =
        ComposableSingletonsOnlineOrderBasket1

    internal var lambda_2: @Composable w_2.() -> Unit = {}

    internal var lambda_3: @Composable w_2.() -> Unit = {}
}
