/*
 * Renders the localized enter-email prompt as mateBlack, 14sp Gilroy text.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.GilroyMediumBoldFont
import androidx.compose.material.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource

class EnterEmailTextContent(
    val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // fillMaxWidth(0.5f) limits the label to half the parent's width, so on a 360dp row it
        // gets 180dp and longer translations wrap instead of crowding neighbours.
        Text(
            text = stringResource(R.string.enter_email_address),
            modifier = modifier
                .fillMaxWidth(0.5f),
            color = mateBlack,
            fontSize = 14.sp,
            fontFamily = GilroyMediumBoldFont,
            fontWeight = FontWeight(400),
        )
    }
}
