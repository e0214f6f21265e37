/*
 * Chooses the send-code button's inner content from the loader state. While showForgotLoader is
 * true it draws a small white spinner, otherwise the styled label. Because the flag is a
 * MutableState, flipping it swaps the content on recomposition.
 */
package com.alvarix.ui.forget_password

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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.white
import com.alvarix.utils.ProgressAnimateValue

// Content of the "send code" button: a loader while the request runs, the label otherwise.
internal class SendCodeButtonContent(private val modifier: Modifier, private val showForgotLoader: MutableState<Boolean>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (showForgotLoader.value) {
            // Progress comes from ProgressAnimateValue on the current context. with(rowScope) is
            // what lets the row-only align(Alignment.CenterVertically) modifier resolve.
            CircularProgressIndicator(LocalContext.current.ProgressAnimateValue(), with(rowScope) {
                // The spinner is 20dp with a 5dp top inset and a 4dp white stroke with butt ends,
                // drawn over the theme's surfaceVariant track.
                modifier.size(20.dp).padding(top = 5.dp).fillMaxWidth(1.0F).align(Alignment.CenterVertically) }, Color.White, 4.dp, MaterialTheme.colorScheme.surfaceVariant, StrokeCap.Butt)
        } else {
            // The label shows the send_code string at 16sp, weight 500, in white.
            CommonTextViewSize14(text = stringResource(R.string.send_code), fontSize = 16.sp, color = white, fontWeight = FontWeight(500), fontFamily = FredokaNormalFont)
        }
    }
}
