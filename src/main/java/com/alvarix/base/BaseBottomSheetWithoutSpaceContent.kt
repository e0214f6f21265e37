/*
 * Draws a bottom-sheet body as a full-width white column with 24 dp rounded top corners and places
 * the caller's content in an inner column with no padding. There is no header or close button, so
 * dismissing is left entirely to the caller.
 */
package com.alvarix.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.white

@Composable
fun AnimatedVisibilityScope.BaseBottomSheetWithoutSpaceContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = white,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner column overrides the outer center alignment, so content children line up at
        // the start edge.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
