/*
 * Sets a navigation argument's type to NavType.IntType. As a (NavArgumentBuilder) -> Unit value,
 * it can be used where a NavArgumentBuilder configuration lambda is expected.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavArgumentIntType : (NavArgumentBuilder) -> Unit {

    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.IntType
    }
}
