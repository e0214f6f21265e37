/*
 * Shows the padded "max distance" heading above the distance choices, in the medium-bold Gilroy
 * font.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyMediumBoldFont

class SortAndFilterMaxDistanceTitle(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The caller's modifier gets 16dp horizontal and 10dp vertical padding. The text comes
        // from R.string.max_distance, so it follows the device locale.
        CommonTextViewSize16(
            modifier.padding(
                horizontal = 16.dp,
                vertical = 10.dp,
            ),
            stringResource(R.string.max_distance),
            fontFamily = GilroyMediumBoldFont,
        )
    }
}
