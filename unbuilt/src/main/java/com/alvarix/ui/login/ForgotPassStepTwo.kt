package com.alvarix.ui.login

import X.c2_2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block; it can only be launched from a coroutine scope.
 */
fun `ForgotPassStepTwo`(forgotPassSheetState: c2_2): suspend CoroutineScope.() -> Unit = {
    forgotPassSheetState.f()
}
