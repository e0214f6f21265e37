/*
 * Keeps a composable lambda that draws a small, centered, red "Removed" caption, written to run
 * inside an AnimatedVisibility scope.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.red

/**
 * Because the lambda sits in an object's val, it is created once and every caller shares that one
 * instance.
 */
object `ComposableSingletons$AddonIngredientsDialogKt` {
    // Label shown inside AnimatedVisibility once an ingredient has been removed
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "Removed",
            color = red,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
