package com.alvarix.ui.profile

import o2.NavOptionsBuilder
import o2.b_2

internal object PopToStartRoute : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Stateless object, so one shared instance serves every navigation call that takes it.
        builder.a(b_2.w, 0)
    }
}
