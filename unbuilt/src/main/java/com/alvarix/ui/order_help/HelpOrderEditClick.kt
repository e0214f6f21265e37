package com.alvarix.ui.order_help

import cb.Function0
import com.alvarix.compose_collapsing_app_bar.isResume
import kotlin.jvm.internal.Lambda
import o2.p_2

/**
 * Click handler for "Edit". q() runs only when isResume(navController) returns true.
 */
internal class HelpOrderEditClick(val navController: p_2) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (isResume(navController)) {
            navController.q()
        }
    }
}
