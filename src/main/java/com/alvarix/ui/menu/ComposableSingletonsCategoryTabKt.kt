/*
 * Two empty composable lambdas, one taking a list of tab positions; invoking either draws nothing.
 */
package com.alvarix.ui.menu

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

internal val categoryTabLambda1: @Composable (List<TabPosition>) -> Unit = {

}

internal val categoryTabLambda2: @Composable () -> Unit = {

}
