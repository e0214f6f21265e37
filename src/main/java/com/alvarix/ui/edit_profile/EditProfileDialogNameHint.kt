package com.alvarix.ui.edit_profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight

internal class EditProfileDialogNameHint(
    private val modifier: Modifier
) {
    /**
     * Composable so the hint can be passed as a slot. The caller's modifier gets alpha
     * with 0.5f before use.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.enter_your_name),
            modifier = modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = GilroyMediumBoldFont,
        )
    }
}
