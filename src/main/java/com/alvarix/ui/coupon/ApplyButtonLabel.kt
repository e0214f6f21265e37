/*
 * Renders the apply button's label text from string resources in a fixed font, size and weight, as
 * a callable class that the enclosing row invokes with its row scope.
 */
package com.alvarix.ui.coupon

import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.FredokaNormalFont
import androidx.compose.ui.Modifier

internal class ApplyButtonLabel(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Padding is chained after the caller's modifier, so the caller's own modifiers apply
        // outside it.
        Text(
            stringResource(
                R.string.apply
            ),
            modifier = modifier.padding(horizontal = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = FredokaNormalFont
        )
    }
}
