package com.alvarix.ui.reward

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * One shared instance per lambda, reused on every recomposition; each key must stay distinct from
 * the others.
 */
object ComposableSingletonsRewardScreenKt {
    internal var lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = -2145527889,
        tracked = false,
        block = ComposableSingletonsRewardScreen1
    )

    internal var lambda_2: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = 1783490022,
        tracked = false,
        block = ComposableSingletonsRewardScreen2
    )

    internal var lambda_3: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        key = -1201675993,
        tracked = false,
        block = ComposableSingletonsRewardScreen3
    )
}
