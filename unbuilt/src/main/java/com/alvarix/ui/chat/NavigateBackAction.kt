package com.alvarix.ui.chat

import androidx.navigation.NavController

/**
 * Only calls navController.popBackStack(); nothing else happens here.
 */
fun NavigateBackAction(navController: NavController) {
    navController.popBackStack()
}
