/*
 * Draws the help menu row at a given index. It reads the entry from the shared list and sends taps
 * to HelpScreenMenuClick with the same navigation controller and dialog flag.
 */
package com.alvarix.ui.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.profile.MenuItemRow

internal class HelpScreenMenuItem(
    private val items: List<ProfileMenuModel>,
    private val navController: NavController,
    private val showOrderDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the list's own count, so it always falls within items.
        MenuItemRow(
            profileMenuModel = items[index],
            navController = navController,
            onItemClick = HelpScreenMenuClick(navController, showOrderDialog)
        )
    }
}
