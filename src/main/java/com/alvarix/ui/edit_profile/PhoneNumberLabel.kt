/*
 * Draws the localized mobile-number prompt at half opacity in mateBlack, 14sp, regular weight. The
 * alpha is added onto the caller's modifier, so any padding or sizing it carries still applies.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.mateBlack

internal class PhoneNumberLabel(
    private val modifier: Modifier
) {

    @Composable
    operator fun invoke() {
        Text(
            stringResource(R.string.enter_mobile_number),
            modifier = modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400
        )
    }

}
