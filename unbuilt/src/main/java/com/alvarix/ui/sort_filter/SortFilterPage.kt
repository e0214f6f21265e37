package com.alvarix.ui.sort_filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

// Shared composable lambdas of the page, each created once with a fixed key and not tracked.
object `ComposableSingletons$SortFilterPageKt` {
    /**
     * Object fields are initialised together on first access of this object, so every caller
     * reuses these same three instances instead of allocating new lambdas.
     */
    internal val lambda_1: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(
            -675688485, false, SortFilterPageLambda1
        )
    internal val lambda_2: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(
            258484728, false, SortFilterPageLambda2
        )
    internal val lambda_3: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(
            401854369, false, SortFilterPageLambda3
        )
}
