/*
 * Renders the checkout's "Cancel" text in the primary colour, weight 500 and the Fredoka font, as
 * a RowScope extension so it can only be called inside a Row.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont

@Composable
internal fun RowScope.CheckoutCancelLabel() {
    CommonTextViewSize16(
        text = "Cancel",
        fontWeight = FontWeight(500),
        color = colorResource(R.color.primary_color),
        fontFamily = FredokaNormalFont
    )
}
