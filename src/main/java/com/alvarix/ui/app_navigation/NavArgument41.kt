/*
 * Configures a navigation argument builder to declare its value a String.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

@JvmSynthetic
internal fun stringNavArgument41(
    navArgument: NavArgumentBuilder,
) {
    navArgument.type = NavType.StringType
}
