/*
 * This runs once each time it enters composition, because the effect is keyed on Unit and is not
 * rerun on recomposition. It sets the hosting Activity's status bar color to the value M_2.I
 * returns for PrimaryColor. It then passes a fixed false flag to Q on a controller whose type
 * depends on the SDK level. A context that is not an Activity makes it do nothing.
 */
package com.alvarix.ui.chat

import K1.K0_2
import K1.L0_2
import K1.M0
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alvarix.ui.theme.PrimaryColor
import androidx.core.view.SoftwareKeyboardControllerCompat
import t0.M_2
import y3.l_2

@Composable
fun StatusBarEffect(context: Context, view: View) {
    val darkIcons = false
    LaunchedEffect(key1 = Unit) {
        val window = (context as? Activity)?.window
        window?.let {
            it.statusBarColor = M_2.I(PrimaryColor)
            val insetsController = SoftwareKeyboardControllerCompat(view)
            // There are three cases: R and above builds M0 from the window's insets controller and
            // stores the window in p, O up to R uses L0_2, and older levels use K0_2.
            val statusBarController: l_2 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    M0(it.insetsController, insetsController).also { controller -> controller.p = it }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    L0_2(it, insetsController)
                } else {
                    K0_2(it, insetsController)
                }
            // darkIcons is always false here, so Q only ever receives false.
            statusBarController.Q(darkIcons)
        }
    }
}
