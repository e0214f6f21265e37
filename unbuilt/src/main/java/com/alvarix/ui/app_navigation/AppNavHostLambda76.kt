package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.edit_profile.EditProfileScreen
import kotlin.jvm.internal.Lambda

internal class AppNavHostLambda76(
    private val navController: NavHostController
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer: Int
    ) {
        // getBoolean gives false for a missing FROM_LOGIN key, and a missing bundle gives null.
        // The == true check below maps null to false.
        val fromLogin = navBackStackEntry.arguments?.getBoolean("FROM_LOGIN", false)
        requestFullScreen(false, composer, 6, 0)
        // Only navController and the login flag are real values here. The other slots get null and
        // fixed integers.
        EditProfileScreen(
            null,
            navController,
            null,
            fromLogin == true,
            composer,
            0x40,
            5
        )
    }
}
