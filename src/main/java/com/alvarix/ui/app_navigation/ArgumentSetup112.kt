/*
 * Singleton function object that marks a navigation argument as string-typed by assigning
 * NavType.StringType on the given NavArgumentBuilder.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object ArgumentSetup112 : Lambda<Unit>(1), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
