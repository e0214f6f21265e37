/*
 * Click handler that launches navigation in the given coroutine scope, building the basket route
 * from the order type and a fixed page name.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavigateToBasketAction(
    private val scope: CoroutineScope,
    private val navController: NavController?,
    private val orderType: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            // The order type is read when the coroutine runs, not when the action is built, and a
            // null controller turns the click into a no-op.
            navController?.navigate("${NavigationItem.ONLINE_ORDER_BASKET.route}/${orderType.value}/RESTAURANT_MENU_PAGE")
        }
    }
}
