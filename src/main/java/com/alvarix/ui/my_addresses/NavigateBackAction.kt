package com.alvarix.ui.my_addresses

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Each invocation calls popBackStack() once on the controller given at construction.
     */
    override fun invoke() {
        this.navController.popBackStack()
    }
}
