/*
 * A no-argument callback that clears the search text held in the shared state it was given.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchScreenClearSearchCallback(
    private val search: MutableState<String>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        search.value = ""
    }
}
