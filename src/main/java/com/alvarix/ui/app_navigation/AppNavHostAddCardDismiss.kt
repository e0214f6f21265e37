package com.alvarix.ui.app_navigation

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

/**
 * Each call pops the captured controller's back stack. It keeps no other state.
 */
internal class AppNavHostAddCardDismiss(private val navController: NavController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
