/*
 * Shows a modal dialog with an optional title, a message of up to three lines, and a row holding a
 * cancel text button and a themed confirm button. A back press, an outside tap or the cancel
 * button calls only onDismiss. The confirm button calls onDismiss and then onConfirm. The caller's
 * modifier is applied to the outer column and is also used as the base for the title and message
 * modifiers.
 */
package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white

/**
 * Composable function for displaying a confirmation dialog with an optional title,
 * a message and cancel / confirm buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationDialog(modifier: Modifier = Modifier,
                       title: String = "",
                       message: String,
                       buttonText: String = "Confirm",
                       negativeButtonText: String = "Cancel",
                       messageFontSize: TextUnit = 16.sp,
                       titleColor: Color = mateBlack,
                       messageColor: Color = mateBlack,
                       onDismiss: () -> Unit,
                       onConfirm: () -> Unit) {
    // onDismissRequest fires on a back press or a tap outside the dialog and goes straight to
    // onDismiss, so the caller decides whether the dialog stays composed.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // The integer in RoundedCornerShape(16) is a percentage of the size, not dp. So the corner
        // radius grows with the column's height.
        Column(
            modifier = modifier
                .fillMaxWidth(1f)
                .background(white, RoundedCornerShape(16))
                .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the default empty title, nothing is drawn above the message.
            if (title.toNonNullString() != "") {
                // The padding is chained onto the caller's modifier, so anything the caller
                // passed, such as padding or size, applies to the title as well as to the column.
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp),
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    color = titleColor,
                    fontFamily = GilroySemiFont,
                    maxLines = 3
                )
            }
            // Long messages are cut at three lines. The 30dp vertical padding separates the
            // message from the title and from the buttons.
            CommonTextViewSize16(modifier = modifier.padding(horizontal = 20.dp, vertical = 30.dp), text = message, fontSize = messageFontSize, color = messageColor, maxLines = 3, fontWeight = FontWeight(400))
            // The row has no width modifier, so it wraps its two buttons. The column's
            // CenterHorizontally then centres it, rather than Arrangement.End pushing it to the
            // edge.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cancel button draws no ripple; AppThemeButton sits outside this provider and
                // keeps its own ripple.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides null
                ) {
                    // The cancel button never calls onConfirm.
                    TextButton(onClick = onDismiss, contentPadding = PaddingValues(horizontal = 30.dp)) {
                        CommonTextViewSize16(
                            text = negativeButtonText,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.primary_color),
                            fontFamily = FredokaNormalFont
                        )
                    }
                }
                // Keying remember on both callbacks keeps one click lambda across recompositions.
                // A new one is built only when either callback changes, so it never calls stale
                // callbacks.
                AppThemeButton(
                    onClick = remember(onDismiss, onConfirm) {
                        {
                            // onDismiss runs before onConfirm, so the caller is asked to close the
                            // dialog before the confirm action starts.
                            onDismiss()
                            onConfirm()
                        }
                    },
                    text = buttonText,
                    contentPadding = PaddingValues(20.dp, 10.dp, 20.dp, 10.dp)
                )
            }
        }
    }
}
