/*
 * Sets up a nullable String navigation argument with a null default, the same settings that
 * NullableStringArgument applies.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableStringArgumentAlt {
    operator fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.StringType
            nullable = true
            defaultValue = null // Explicitly null
        }
    }
}
