package com.alvarix.ui.app_navigation

import kotlin.jvm.internal.Lambda
import o2.C_2

/**
 * Each call runs q on the captured controller. It keeps no other state.
 */
internal class AppNavHostAddCardDismiss(private val navController: C_2) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navController.q()
    }
}
