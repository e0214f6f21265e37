/*
 * Waits thirty seconds, then turns the shared click-enabled state on so the click works again.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class ClickEnableDelay(
    private val clickEnabledDelegate: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        // If the calling coroutine is cancelled here, the flag is never set.
        delay(30.seconds)
        clickEnabledDelegate.value = true
    }
}
