package com.alvarix.ui.order_help

import com.alvarix.compose_collapsing_app_bar.isResume
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavController

/**
 * Click handler for "Edit". It pops the back stack only when navController.isResume() returns true.
 */
internal class HelpOrderEditClick(val navController: NavController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (navController.isResume()) {
            navController.popBackStack()
        }
    }
}
