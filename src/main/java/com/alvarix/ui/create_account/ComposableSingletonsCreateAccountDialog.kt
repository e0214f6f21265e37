/*
 * Keeps two composable lambdas as object fields, each drawing the same half-alpha grey
 * referral-code placeholder at 14 sp in the Inter medium font.
 */
package com.alvarix.ui.create_account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.InterMediumFont

object ComposableSingletonsCreateAccountDialogKt {

    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Enter referral code",
            color = Color.Gray.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontFamily = InterMediumFont
        )
    }

    /**
     * Same content as lambda_1 but a separate instance, so a caller can point different slots at
     * either one.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "Enter referral code",
            color = Color.Gray.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontFamily = InterMediumFont
        )
    }
}
