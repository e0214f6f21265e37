/*
 * Marks a navigation argument as a plain string, so the destination reads it back with
 * Bundle.getString.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavType

internal object AppNavHostLambda70 : Lambda<Unit>(1),
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(
        navArgumentBuilder: NavArgumentBuilder,
    ) {
        // Sets the navigation argument's type
        navArgumentBuilder.type = NavType.StringType
    }
}
