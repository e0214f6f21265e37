/*
 * Navigation options block that pops the back stack up to destination id 0.
 */
package com.alvarix.ui.profile

import androidx.navigation.NavOptionsBuilder

internal object PopToStartRoute : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
