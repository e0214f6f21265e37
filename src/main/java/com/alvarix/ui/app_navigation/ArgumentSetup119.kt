/*
 * Singleton function object that sets NavType.StringType on the given NavArgumentBuilder; the with
 * block yields Unit, which invoke returns.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object ArgumentSetup119 : Lambda<Unit>(1), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) =
        with(builder) { type = NavType.StringType }
}
