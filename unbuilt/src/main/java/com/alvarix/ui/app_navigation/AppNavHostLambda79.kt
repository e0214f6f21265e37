package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.my_favourite.MyFavouriteScreen
import kotlin.jvm.internal.Lambda

/**
 * Route content for the favourites screen. It reads no arguments from the back stack entry.
 */
internal class AppNavHostLambda79(
    private val navController: NavHostController
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer: Int
    ) {
        requestFullScreen(false, composer, 6, 0)
        // Only navController is passed as a real value. The other slots get null, 0x40 and 5.
        MyFavouriteScreen(
            null,
            navController,
            null,
            composer,
            0x40,
            5
        )
    }
}
