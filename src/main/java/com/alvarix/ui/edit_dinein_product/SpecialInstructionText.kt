/*
 * Renders the current special-instruction string from a shared compose state as centered black
 * text. The text is 15 sp, padded sideways, and limited to two lines.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.black

/**
 * Content lambda for an AnimatedVisibility-style block; the scope argument is unused.
 */
internal class SpecialInstructionText(
    private val modifier: Modifier,
    private val specialInstructionState: MutableState<String>
) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        Text(
            text = specialInstructionState.value,
            fontSize = 15.sp,
            color = black,
            modifier = modifier
                .padding(10.dp, 0.dp)
                .clickable(
                    onClick = { },
                ),
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}
