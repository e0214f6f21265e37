/*
 * Side-effect-only composable that publishes this header's index iy into menuIndexState while its
 * category is the current header and the list has scrolled.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.toNonNullString

class OfferMenuHeaderLabel(
    private val menuItem: MenuItem,
    private val currentHeaderState: MutableState<String>,
    private val iy: Int,
    private val listState: LazyListState,
    private val menuIndexState: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        if (menuItem.category_name.toNonNullString() == currentHeaderState.value) {
            // The remembered derived state recomposes this only when the first visible index
            // actually changes, not on every scroll pixel.
            val firstIndex = remember {
                derivedStateOf(OfferMenuFirstVisibleIndex(listState))
            }
            // Example: if iy is 3, the current header is this category and the first visible index
            // is 5, then menuIndexState becomes 3. At index 0 nothing is written.
            if (firstIndex.value > 0) {
                Log.e("TAG", "OfferMenu: " + iy + " || " + currentHeaderState.value)
                menuIndexState.intValue = iy
            }
        }
    }
}
