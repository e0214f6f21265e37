/*
 * When run, this makes the status bar white and sets isAppearanceLightStatusBars so the icons turn
 * dark. It does this only when the context is an Activity; any other context leaves the window
 * untouched.
 */
package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.alvarix.ui.theme.white

internal class StatusBarEffect(
    private val context: Context,
    private val view: View,
) : Runnable {
    override fun run() {
        val window = (context as? Activity)?.window
        if (window != null) {
            window.statusBarColor = white.toArgb()
            // The compat controller picks its implementation by SDK level.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }
}
