/*
 * Sets a navigation argument's type to String only, so it keeps the builder's non-nullable
 * default.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NonNullableStringArgument {
    operator fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.StringType
        }
    }
}
