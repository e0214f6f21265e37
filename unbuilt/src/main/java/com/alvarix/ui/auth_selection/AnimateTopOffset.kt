package com.alvarix.ui.auth_selection

import A.E_2
import A.e_2
import A.f_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Targets -500f; animateBottomOffset passes identical f_2.u arguments, so edit both together.
 */
suspend fun animateTopOffset(topOffset: e_2) {
    // Default-argument entry points: the trailing ints are the masks of defaulted parameters
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        e_2.b(
            topOffset,
            -500f,
            f_2.u(900, 0, E_2.a, 2),
            null,
            continuation,
            12
        )
    }
}
