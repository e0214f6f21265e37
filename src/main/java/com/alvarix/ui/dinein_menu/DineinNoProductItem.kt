/*
 * Shows a "No product found" message inside a Column, pushed down by a spacer that takes the
 * Column's leftover space.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont

class DineinNoProductItem(
    private val columnScope: ColumnScope,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // weight is defined only in ColumnScope, so the caller's scope is entered to apply it; the
        // same modifier also feeds the text below.
        Spacer(modifier = with(columnScope) { modifier.weight(1f) })
        CommonTextViewSize16(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            text = "No product found",
            fontWeight = FontWeight(500),
            fontFamily = GilroySemiFont,
            maxLines = 3
        )
    }
}
