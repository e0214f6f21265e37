package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont

// The button content is a single text composable.
val CancelButtonContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Cancel",
        fontWeight = FontWeight(500),
        color = colorResource(R.color.primary_color),
        fontFamily = FredokaNormalFont
    )
}
