/*
 * Clear control for the cuisine search, drawn only while the shared search text is non-empty.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alvarix.R

private class CuisineSearchClearIcon(
    private val cuisineSearch: androidx.compose.runtime.MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (cuisineSearch.value.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable { cuisineSearch.value = "" }
            )
        }
    }
}
