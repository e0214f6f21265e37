package com.alvarix.ui.time_slots

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Opting in is required because composableLambdaInstance is exposed as a compiler-facing Compose
 * runtime API.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsTimeSlotsDialog {
    // Shared, untracked instance of the time slots dialog's composable content lambda.
    internal var lambda_1: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(532878306, false, TimeSlotsDialogContentLambda)
}
