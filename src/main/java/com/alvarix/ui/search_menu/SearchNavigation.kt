/*
 * Navigates to the basket route as route/type/not_selected; a null controller makes this a no-op.
 */
package com.alvarix.ui.search_menu

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

fun navigateToOnlineOrderBasket(
    navController: NavController?,
    selectedType: String,
) {
    navController?.navigate("${NavigationItem.ONLINE_ORDER_BASKET.route}/$selectedType/not_selected")
}
