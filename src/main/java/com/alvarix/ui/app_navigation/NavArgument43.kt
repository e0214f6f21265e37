/*
 * Configures a navigation argument builder to declare its value a Boolean.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

@JvmSynthetic
internal fun boolNavArgument43(
    navArgument: NavArgumentBuilder,
) {
    navArgument.type = NavType.BoolType
}
