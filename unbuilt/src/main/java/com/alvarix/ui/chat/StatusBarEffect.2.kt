package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat
import K1.K0_2
import K1.L0_2
import K1.M0
import com.alvarix.ui.theme.white
import t0.M_2
import y3.l_2

internal class StatusBarEffect(
    private val context: Context,
    private val view: View,
) : Runnable {
    override fun run() {
        // Does nothing unless context is an Activity.
        val window = (context as? Activity)?.window
        if (window != null) {
            // Sets the status bar to white.
            window.statusBarColor = M_2.I(white)
            val windowInsetsController =
                SoftwareKeyboardControllerCompat(view)
            // Controller chosen by SDK level: 30 and up gets window.insetsController and the
            // window, 26 to 29 and older each use their own type.
            val controller: l_2 = if (Build.VERSION.SDK_INT >= 30) {
                val impl = M0(window.insetsController, windowInsetsController)
                impl.p = window
                impl
            } else if (Build.VERSION.SDK_INT >= 26) L0_2(
                window, windowInsetsController
            )
            else K0_2(
                window,
                windowInsetsController
            )
            controller.Q(true)
        }
    }
}
