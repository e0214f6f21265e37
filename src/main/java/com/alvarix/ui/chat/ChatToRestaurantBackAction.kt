/*
 * Builds a back handler that pops the current destination off the navigation stack.
 */
package com.alvarix.ui.chat

import androidx.navigation.NavController

fun chatToRestaurantBackAction(navController: NavController): () -> Unit = {
    navController.popBackStack()
}
