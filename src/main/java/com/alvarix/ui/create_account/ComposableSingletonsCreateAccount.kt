/*
 * Holds two fixed composable lambdas as object fields, so callers reuse one instance instead of
 * building a new one. One is a black dialling-code prefix padded 16 dp from the start. The other
 * is a faded referral-code placeholder. Both are 14 sp in the Inter medium font.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.InterMediumFont

object ComposableSingletonsCreateAccountKt {

    // Country dialling code shown before the phone number field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "+44",
            modifier = Modifier.padding(start = 16.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = InterMediumFont
        )
    }

    /**
     * Grey at half alpha marks this as placeholder text rather than entered input.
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
