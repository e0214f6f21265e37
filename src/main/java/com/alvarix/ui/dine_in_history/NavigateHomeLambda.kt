/*
 * Navigation options that pop the back stack up to the home page, with PopUpToInclusiveLambda
 * deciding whether home itself stays.
 */
package com.alvarix.ui.dine_in_history

import com.alvarix.ui.app_navigation.NavigationItem
import androidx.navigation.NavOptionsBuilder

internal object NavigateHomeLambda : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(NavigationItem.HOMEPAGE.route, PopUpToInclusiveLambda)
    }

}
