/*
 * Forwards the cleared flag to the callback, but only when it is true.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal fun navigateToNextScreenClearDb(
    onClearDB: (Boolean) -> Unit,
    isDbCleared: MutableState<Boolean>,
) {
    if (isDbCleared.value) {
        onClearDB(isDbCleared.value)
    }
}
