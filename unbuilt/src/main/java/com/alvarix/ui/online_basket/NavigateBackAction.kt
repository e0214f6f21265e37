package com.alvarix.ui.online_basket

import kotlin.jvm.functions.Function0
import o2.p_2

class NavigateBackAction(private val navController: p_2?) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when navController is null.
        navController?.q()
    }
}
