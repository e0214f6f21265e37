/*
 * Draws one lazy-list row holding the restaurant name in a 24-size Gilroy bold text that shimmers
 * while the UI state reports loading. The row fills the width with start, top and end padding. The
 * text takes the remaining width through weight, so a long name wraps onto up to five lines
 * instead of pushing past the edge.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.utils.shimmerBackground

@Composable
fun LazyItemScope.RestaurantHeaderItem(
    modifier: Modifier = Modifier,
    restaurant: DineInRestaurantModel?,
    uiState: State<UiState?>
) {
    // Bottom padding is left at its default of zero, so any space below comes from what follows in
    // the list.
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .padding(
                start = 20.dp, top = 10.dp, end = 20.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight with fill set to true gives the text all the width the row has left, and the
        // shimmer background is drawn whenever isLoading is true.
        CommonTextViewSize24(
            text = restaurant?.restaurantName.toNonNullString(),
            modifier = modifier
                .weight(1.0f, true)
                .padding(end = 10.dp)
                .shimmerBackground(
                    showShimmer = uiState.value?.isLoading!!
                ),
            fontWeight = FontWeight(400),
            maxLines = 5,
            fontFamily = GilroyBoldFont
        )
    }
}
