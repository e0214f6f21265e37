/*
 * Placeholder composable lambda for notifications that renders only empty text.
 */
package com.alvarix.ui.notification

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val NotificationScreenComposable: @Composable () -> Unit = {
    Text("")
}
