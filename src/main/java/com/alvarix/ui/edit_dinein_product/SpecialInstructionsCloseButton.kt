/*
 * Shows a tappable "Close" label in the primary colour through the shared size-16 text widget. A
 * tap only calls onDismiss.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont

@Composable
fun SpecialInstructionsCloseButton(modifier: Modifier, onDismiss:() -> Unit) {
    CommonTextViewSize16(
        modifier = modifier.clickable {
            onDismiss()
        },
        text = "Close",
        color = colorResource(id = R.color.primary_color),
        fontWeight = FontWeight.W500,
        fontFamily = FredokaNormalFont,
    )
}
