/*
 * Draws the mobile-number prompt as a 14sp mateBlack label, capped at half the width it is given.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.mateBlack
import androidx.compose.material.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource

/**
 * The caller's modifier comes first in the chain, so its padding or size settings combine with the
 * half-width cap.
 */
class PhoneNumberTextContent(
    val modifier: Modifier
) {
    /**
     * Holds no state, so recomposition rebuilds the same Text.
     */
    @Composable
    operator fun invoke() {
        // With a null fontFamily this label takes the surrounding text style's font, unlike the
        // email label's gilroyMediumBoldFont.
        Text(
            text = stringResource(R.string.enter_mobile_number),
            modifier = modifier
                .fillMaxWidth(0.5f),
            color = mateBlack,
            fontSize = 14.sp,
            fontFamily = null,
            fontWeight = FontWeight(400),
        )
    }
}
