/*
 * Curried back handler that pops the stack, or does nothing without a controller.
 */
package com.alvarix.ui.search_restaurant

import androidx.navigation.NavController

val navigateBackAction: (NavController?) -> () -> Unit = { navController ->
    {
        navController?.popBackStack()
    }
}
