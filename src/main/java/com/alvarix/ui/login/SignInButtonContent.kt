/*
 * Fills the sign-in button's row. While the loader flag is true it shows a small white spinner,
 * otherwise the sign-in label, so the button swaps its content whenever that shared flag changes.
 * The RowScope receiver is needed for the spinner's vertical alignment.
 */
package com.alvarix.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.white

@Composable
fun RowScope.SignInButtonContent(modifier: Modifier, showLoginLoader: MutableState<Boolean>) {
    if (showLoginLoader.value) {
        // The 20 dp size is applied first, so the later fillMaxWidth cannot widen the spinner past
        // it. The 5 dp top padding is taken from inside that 20 dp box.
        CircularProgressIndicator(
            modifier = modifier
                .size(20.dp)
                .padding(top = 5.dp)
                .fillMaxWidth(1f)
                .align(Alignment.CenterVertically),
            color = Color.White,
            strokeWidth = 4.dp,
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
    } else {
        // The label reuses the size-14 text widget but overrides its font size to 16 sp.
        CommonTextViewSize14(
            text = stringResource(id = R.string.sign_in),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            color = white,
            fontFamily = FredokaNormalFont
        )
    }
}
