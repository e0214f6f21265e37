/*
 * Shows a confirmation dialog: a Lottie animation from a raw resource, a message of up to three
 * lines, and a row with a Cancel text button and a themed confirm button. Every size, corner
 * radius, padding and font size is multiplied by the caller's scale, so one layout fits many
 * screen widths. Dismissing the dialog and pressing Cancel both call onDismiss, while the confirm
 * button calls onDismiss and then onDelete.
 */
package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.MontserratMediumFont
import com.alvarix.ui.theme.MontserratSemiBoldFont

/**
 * scale is used as a plain multiplier; at 1.0 the sizes are the literal dp and sp values below.
 */
@Composable
fun LogoutDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String = "Delete",
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
) {
    val source = LottieCompositionSpec.RawRes(R.raw.logout_animation)
    // The composition is remembered across recompositions, and its value can be null while the raw
    // resource is still loading.
    val compositionResult = rememberLottieComposition(
        source,
    )
    // The dialog has no open/closed flag of its own, so the caller removes it from composition in
    // onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        // The caller's modifier comes first, and the background, shape and padding are added after
        // it; there is no top padding, so the animation sits right at the top edge.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = creamFFF6EB,
                    shape = RoundedCornerShape(16.dp * scale)
                )
                .padding(
                    start = 20.dp * scale,
                    end = 20.dp * scale,
                    bottom = 20.dp * scale
                ),     // inner padding
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The size is computed as (100 * scale).dp, so with scale 0.9 the animation is 90dp
            // square.
            LottieAnimation(
                composition = compositionResult.value,
                modifier = modifier
                    .size((100 * scale).dp)
                    .align(Alignment.CenterHorizontally),
            )
            // The bottom padding of 30dp * scale separates the message from the button row, and
            // any text beyond three lines is cut off.
            CommonTextViewSize16(
                modifier = modifier.padding(
                    start = 8.dp * scale,
                    top = 0.dp,
                    end = 8.dp * scale,
                    bottom = 30.dp * scale
                ),
                text = message,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = MontserratMediumFont,
                maxLines = 3
            )
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Cancel button only calls onDismiss and never calls onDelete.
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(
                        start = 30.dp * scale,
                        top = 10.dp * scale,
                        end = 30.dp * scale,
                        bottom = 10.dp * scale
                    )
                ) {
                    CommonTextViewSize16(
                        text = "Cancel",
                        fontSize = 14.sp * scale,
                        color = colorResource(id = R.color.primary_color),
                        fontWeight = FontWeight(600),
                        fontFamily = MontserratSemiBoldFont
                    )
                }
                // onDismiss runs before onDelete, so the caller hides the dialog before the
                // confirmed action starts; buttonText defaults to "Delete" when no label is given.
                AppThemeButton(
                    onClick = {
                        onDismiss()
                        onDelete()
                    },
                    text = buttonText,
                    shape = RoundedCornerShape(
                        40.dp * scale
                    ),
                    contentPadding = PaddingValues(
                        start = 20.dp * scale,
                        top = 10.dp * scale,
                        end = 20.dp * scale,
                        bottom = 10.dp * scale
                    ),
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = MontserratSemiBoldFont
                )
            }
        }
    }
}
