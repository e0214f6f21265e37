/*
 * Draws the enter-email placeholder from a string resource in mateBlack at 14sp, taking half of
 * the maximum width that the caller's modifier allows.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.mateBlack

@Composable
fun EmailFieldPlaceholder(modifier: Modifier) {
    val stringResource = stringResource(id = R.string.enter_email_address)
    val fontSize = 14.sp
    // Weight 400 is the regular weight on the numeric font-weight scale.
    val fontWeight = FontWeight(400)
    Text(
        text = stringResource,
        modifier = modifier.fillMaxWidth(0.5f),
        color = mateBlack,
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
}
