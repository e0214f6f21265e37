/*
 * Singleton function object whose only effect on the NavArgumentBuilder passed to it is setting
 * the argument type to NavType.StringType.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object ArgumentSetup114 : Lambda<Unit>(1), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
