/*
 * Emits loading placeholders within one lazy list item: invoking the object with a LazyItemScope
 * runs a fixed loop of shimmer rows.
 */
package com.alvarix.ui.my_favourite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alvarix.ui.home.RestaurantListShimmer

object ComposableSingletonsMyFavouriteScreenKt1 {
    // Four shimmer rows shown while the favourites are loading
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // 0 until 4 excludes 4, so the loop runs for indices 0, 1, 2 and 3.
        for (index in 0 until 4) {
            // Every row gets the same plain Modifier and true flag, so the rows are identical.
            RestaurantListShimmer(Modifier, true)
        }
    }
}
