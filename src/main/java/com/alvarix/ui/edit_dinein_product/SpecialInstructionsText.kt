/*
 * Displays the localised enter-special-instructions prompt as 14sp regular-weight text in
 * mateBlack, using the Gilroy font.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack

@Composable
fun SpecialInstructionsText(modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.enter_special_instructions),
        modifier = modifier.fillMaxWidth(.5f),
        color = mateBlack,
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        fontFamily = GilroyNormalFont,
    )
}
