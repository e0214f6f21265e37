/*
 * Sets a navigation argument up as an optional String: nullable and defaulting to null, so a route
 * may leave it out.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableStringArgument {
    operator fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }
}
