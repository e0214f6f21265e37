package com.alvarix.ui.login

import X.c2_2
import kotlinx.coroutines.CoroutineScope

/**
 * The returned block is suspend, so it must run inside a coroutine.
 */
fun `ForgotPassStepOne`(forgotPassSheetState: c2_2): suspend CoroutineScope.() -> Unit = {
    forgotPassSheetState.b()
}
