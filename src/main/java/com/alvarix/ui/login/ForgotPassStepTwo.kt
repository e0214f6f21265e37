/*
 * Returns a coroutine block that shows the given bottom sheet; it must run in a coroutine scope,
 * since show() is a suspend call.
 */
package com.alvarix.ui.login

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
fun `ForgotPassStepTwo`(forgotPassSheetState: SheetState): suspend CoroutineScope.() -> Unit = {
    forgotPassSheetState.show()
}
