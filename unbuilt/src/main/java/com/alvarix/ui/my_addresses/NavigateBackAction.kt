package com.alvarix.ui.my_addresses

import kotlin.jvm.internal.Lambda
import o2.p_2

internal class NavigateBackAction(
    private val `$navController`: p_2
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Each invocation calls q() once on the controller given at construction.
     */
    override fun invoke() {
        this.`$navController`.q()
    }
}
