package com.alvarix.ui.my_favourite

import h0.a_2

/**
 * Shared composable lambda, emitted as the single placeholder item while the favourites list is
 * loading.
 */
internal val ComposableSingletonsMyFavouriteScreenKt =
    a_2(-1559338860, MyFavouriteScreenLambda1, false)
