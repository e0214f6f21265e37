package com.alvarix.ui.app_navigation

import Z.q_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.profile.ProfileScreen
import kotlin.jvm.internal.Lambda

/**
 * Route content for the profile screen. It resolves a BaseViewModel from the composition's
 * ViewModelStoreOwner on each invocation.
 */
internal class AppNavHostLambda77(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
    private val dirty: Int
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer: Int
    ) {
        requestFullScreen(false, composer, 6, 0)
        // Resolves the BaseViewModel from the current ViewModelStoreOwner
        val composerImpl = composer as q_2
        composerImpl.Y(1890788296)
        // If no ViewModelStoreOwner is present, this throws IllegalStateException and the screen
        // never composes.
        val viewModelStoreOwner = j2.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = eb.a_2.p(viewModelStoreOwner, composerImpl)
        composerImpl.Y(1729797275)
        // Owners with default creation extras supply their own. Any other owner falls back to
        // i2.a_2.b.
        val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            i2.a_2.b
        }
        val viewModel = android.support.v4.media.session.a_2.T(
            BaseViewModel::class.java,
            viewModelStoreOwner,
            null,
            factory,
            extras,
            composerImpl
        )
        // These two q(false) calls pair with the two Y calls above. Keep them matched if steps
        // move.
        composerImpl.q(false)
        composerImpl.q(false)
        val baseViewModel = viewModel as BaseViewModel
        // Only the 0xe bits of dirty are merged with 0x9200. For example, dirty = 0x4 gives
        // 0x9204.
        ProfileScreen(
            sharedTransitionScope,
            null,
            animatedContentScope,
            navController,
            baseViewModel,
            composerImpl,
            0x9200 or (dirty and 0xe),
            1
        )
    }
}
