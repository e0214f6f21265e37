/*
 * Composable that draws the review row at a given index of items with the captured restaurant, and
 * draws nothing while restaurant is null.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.model.Restaurant
import com.alvarix.model.Review

@Suppress("unused")
class ReviewScreenItemsDefault4(
    private val items: List<Any>,
    private val restaurant: Restaurant?,
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") it: LazyItemScope,
        index: Int
    ) {
        // Every element of items must be a Review; any other element makes this cast throw a
        // ClassCastException.
        val item = items[index] as Review
        // Rows are only shown once the restaurant is known
        restaurant?.let {
            UserReviewItemRow(review = item, restaurant = it)
        }
    }
}
