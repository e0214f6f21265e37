package com.alvarix.ui.dine_in_history

import com.alvarix.ui.app_navigation.NavigationItem
import o2.NavOptionsBuilder

internal object NavigateHomeLambda : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(builder: NavOptionsBuilder) {
        // Hands the homepage route and PopUpToInclusiveLambda to the options builder together.
        builder.b(PopUpToInclusiveLambda, NavigationItem.HOMEPAGE.route)
    }

}
