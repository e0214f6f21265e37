/*
 * Singleton function object that sets a navigation argument's type to NavType.StringType when
 * applied to its NavArgumentBuilder.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object ArgumentSetup110 : Lambda<Unit>(1), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
