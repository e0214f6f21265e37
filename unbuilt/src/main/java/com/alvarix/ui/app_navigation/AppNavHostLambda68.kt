package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_receipt.OrderReceiptScreen
import kotlin.jvm.internal.Lambda

/**
 * Route content for the order receipt screen. It keeps the shared transition scope and nav
 * controller so it can pass them to the screen.
 */
internal class AppNavHostLambda68(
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
        // This is null when the bundle or the ORDER_ID key is missing. toNonNullString is applied
        // before the value reaches orderId.
        val ORDER_ID = navBackStackEntry.arguments?.getString("ORDER_ID")
        requestFullScreen(false, composer, 6, 0)
        // Only the 0xe bits of dirty are merged with 0x1200. For example, dirty = 0x7 gives
        // 0x1206.
        OrderReceiptScreen(
            sharedTransitionScope,
            null,
            animatedContentScope,
            navController,
            null,
            orderId = ORDER_ID.toNonNullString(),
            composer,
            0x1200 or (dirty and 0xe),
            9
        )
    }
}
