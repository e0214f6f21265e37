/*
 * Draws a fixed "+44" prefix label in black Inter Medium at 14 sp, indented 16 dp from the start
 * edge.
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

/**
 * As an object with an operator invoke, it is called like a composable function and carries no
 * state.
 */
object CreateAccountDialogLambda1 {
    @Composable
    operator fun invoke() {
        Text(
            text = "+44",
            modifier = Modifier.padding(start = 16.dp),
            color = Color.Black,
            fontFamily = InterMediumFont,
            fontSize = 14.sp
        )
    }
}
