/*
 * Row-scoped composable that draws the fixed caption "Expiry Date" in the theme colour and font at
 * 14 sp.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import androidx.compose.ui.Modifier

@Composable
internal fun RowScope.ExpiryDateLabel(
    modifier: Modifier,
) {

    // weight(0.5f) gives this label space in proportion to 0.5 against the weights of its Row
    // siblings; unweighted siblings are measured first.
    Text(

        text     = "Expiry Date",

        modifier = modifier.weight(0.5f),

        color    = mateBlack,

        fontSize = 14.sp,

        fontWeight = FontWeight.W400,

        fontFamily = GilroyMediumBoldFont,
    )
}
