/*
 * Hosts the rating slider, seeded from the model's stored rating. It pushes each new slider value
 * into shared float state for the caller to read.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.FilterHomeModel

class SortAndFilterRating(
    private val modifier: Modifier,
    private val filterHomeModel: FilterHomeModel,
    private val rating: MutableFloatState,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Box(modifier = modifier.padding(horizontal = 12.dp)) {
            // initValue only seeds the slider from filterHomeModel.rating. Later moves reach the
            // caller through the rating state, not through the model.
            SliderWithCustomLabelsDemo(initValue = filterHomeModel.rating) {
                rating.floatValue = it
            }
        }
    }
}
