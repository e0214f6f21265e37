/*
 * Draws the enter-password label in the mate black theme colour, as 14 sp Gilroy text at regular
 * weight.
 */
package com.alvarix.ui.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack

@Composable
fun EnterPasswordLabel(modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.enter_password),
        modifier = modifier.alpha(0.5f),
        color = mateBlack,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = GilroyNormalFont
    )
}
