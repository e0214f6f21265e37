/*
 * True only when the current back-stack entry is RESUMED; with no entry the result is false.
 */
package com.alvarix.compose_collapsing_app_bar

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

fun NavController.isResume(): Boolean =
    currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED
