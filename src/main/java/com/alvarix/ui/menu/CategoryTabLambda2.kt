package com.alvarix.ui.menu

import androidx.compose.runtime.Composable

/* Empty composable content; emits nothing */
@Composable
internal fun CategoryTabLambda2() {
}
