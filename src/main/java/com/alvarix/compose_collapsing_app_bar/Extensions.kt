package com.alvarix.compose_collapsing_app_bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

fun NavController.isResume(): Boolean =
    currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED

@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }
