package com.alvarix.ui.auth_selection

import A.E_2
import A.e_2
import A.f_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun animateBottomOffset(bottomOffset: e_2) {
    // Default-argument entry points: the trailing ints are the masks of defaulted parameters
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        e_2.b(
            bottomOffset,
            550f,
            f_2.u(900, 0, E_2.a, 2),
            null,
            continuation,
            12
        )
    }
}
