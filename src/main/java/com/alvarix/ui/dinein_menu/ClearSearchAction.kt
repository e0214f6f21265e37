/*
 * Resets the shared search text to an empty string when called.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState

class ClearSearchAction(
    private val search: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        search.value = ""
    }
}
