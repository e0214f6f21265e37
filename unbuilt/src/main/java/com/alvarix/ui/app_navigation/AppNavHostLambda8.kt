package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.create_account.CreateAccount
import kotlin.jvm.internal.Lambda

/**
 * Route content for account creation. It keeps only the nav controller.
 */
internal class AppNavHostLambda8(
    private val navController: NavHostController
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope,NavBackStackEntry, Composer?,Int,Unit>
{
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer:Int
    ) {
        // getBoolean gives false when FROM_BASKET is missing, and a missing bundle gives null. The
        // == true check maps both to false.
        val fromBasket=backStackEntry.arguments?.getBoolean("FROM_BASKET",false)
        requestFullScreen(false,composer,6,0)
        CreateAccount(navController,null,fromBasket==true, null,composer,8,10)

    }
}
