/*
 * Draws the label of the apply filters button: the apply_filters string resource in white, 16sp,
 * weight 500, in the Fredoka font. Being declared on RowScope, it fits a button's content slot,
 * using the Material Text rather than the Material 3 one.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.white

@Composable
internal fun RowScope.applyFiltersButtonText() {
    Text(
        text = stringResource(id = R.string.apply_filters),
        color = white,
        fontFamily = FredokaNormalFont,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500
    )
}
