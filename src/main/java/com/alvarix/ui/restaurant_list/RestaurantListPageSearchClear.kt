/*
 * Resets the shared search text to an empty string when invoked.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.runtime.MutableState

internal class RestaurantListPageSearchClear (private val search: MutableState<String>) : () -> Unit {
  override fun invoke() {
    search.value = ""
  }
}
