/*
 * Returns a coroutine block that hides the given bottom sheet; it must run in a coroutine scope,
 * since hide() is a suspend call.
 */
package com.alvarix.ui.login

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
fun `ForgotPassStepOne`(forgotPassSheetState: SheetState): suspend CoroutineScope.() -> Unit = {
    forgotPassSheetState.hide()
}
