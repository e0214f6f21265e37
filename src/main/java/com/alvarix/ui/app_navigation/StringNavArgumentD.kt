/*
 * Sets the argument's type to NavType.StringType when applied to a NavArgumentBuilder, for example
 * as a navArgument configuration.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringNavArgumentD : (NavArgumentBuilder) -> Unit {

    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
    }
}
