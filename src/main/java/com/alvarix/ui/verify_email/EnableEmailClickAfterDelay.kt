/*
 * Suspends for thirty seconds and then re-enables the email send button; if the coroutine is
 * cancelled during the delay, the flag stays unchanged.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun enableEmailClickAfterDelay(clickEnabledEmail: MutableState<Boolean>) {
    delay(30.toDuration(DurationUnit.SECONDS))
    clickEnabledEmail.value = true
}
