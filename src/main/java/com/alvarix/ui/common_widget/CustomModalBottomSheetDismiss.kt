/*
 * Suspends 800 milliseconds, then calls onDismissRequest; cancellation during the wait skips the
 * call.
 */
package com.alvarix.ui.common_widget

import kotlinx.coroutines.delay

internal suspend fun dismissAfterDelay(onDismissRequest: () -> Unit) {
    delay(800)
    onDismissRequest()
}
