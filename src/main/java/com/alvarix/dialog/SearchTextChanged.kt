/*
 * Stores each new search text in the given mutable state, replacing the previous value.
 */
package com.alvarix.dialog

import androidx.compose.runtime.MutableState

internal class SearchTextChanged(
    val searchDelegate: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        searchDelegate.value = value
    }
}
