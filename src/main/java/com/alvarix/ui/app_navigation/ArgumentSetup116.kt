/*
 * Singleton function object that configures one navigation argument as a string by setting
 * NavType.StringType on its builder.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object ArgumentSetup116 : Lambda<Unit>(1), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
