/*
 * Draws an underlined, centered Skip link inside a column, but only for dine-in. A click closes
 * the screen through onDismiss first and then runs onSkipClick, both through one remembered
 * PaymentScreenDismissAndSkip.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor

class PaymentScreenSkipItem(
    private val isDineIn: Boolean,
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val onSkipClick: () -> Unit
) {
    @Composable
    fun ColumnScope.Item(lazyItemScope: LazyItemScope) {
        // Outside dine-in nothing is composed, so no link appears.
        if (isDineIn) {
            CommonTextViewSize16(
                text = "Skip",
                fontFamily = GilroySemiFont,
                color = PrimaryColor,
                modifier = modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable(
                        onClick = remember(onDismiss, onSkipClick) {
                            PaymentScreenDismissAndSkip(
                                onDismiss = onDismiss,
                                onSkipClick = onSkipClick
                            )
                        }
                    ),
                textAlign = TextAlign.Center,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
