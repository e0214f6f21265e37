/*
 * Defines reusable RowScope content that renders the label Dismiss with weight 500, the
 * primary_color resource and the FredokaNormalFont family, so it can fill a row-scoped content
 * slot such as a button's.
 */
package com.alvarix.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont

val DismissButtonContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Dismiss",
        fontWeight = FontWeight(500),
        color = colorResource(R.color.primary_color),
        fontFamily = FredokaNormalFont,
    )
}
