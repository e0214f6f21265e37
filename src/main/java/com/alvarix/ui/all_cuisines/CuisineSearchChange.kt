/*
 * Writes each new search text into the shared state, replacing the previous value.
 */
package com.alvarix.ui.all_cuisines

private class CuisineSearchChange(
    private val cuisineSearch: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        cuisineSearch.value = value
    }
}
