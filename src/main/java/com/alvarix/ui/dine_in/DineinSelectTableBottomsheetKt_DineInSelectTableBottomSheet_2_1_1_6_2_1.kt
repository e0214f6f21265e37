/*
 * A navigation options block that pops the back stack up to the HOMEPAGE route. The companion
 * PopUpToBuilder object sets inclusive to false, so the home destination itself stays.
 */
package com.alvarix.ui.dine_in

import androidx.navigation.NavOptionsBuilder
import com.alvarix.ui.app_navigation.NavigationItem

internal object DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_6_2_1 :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            NavigationItem.HOMEPAGE.route,
            DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_6_2_1_1
        )
    }
}
