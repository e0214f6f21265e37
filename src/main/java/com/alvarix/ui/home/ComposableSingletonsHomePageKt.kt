/*
 * Holds a composable lambda that ignores its argument and draws nothing.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.Composable

object ComposableSingletonsHomePageKt {

    internal val lambda1: @Composable (Any?) -> Unit = { }
}
