/*
 * Fills a lazy list scope with one MenuItemRow per ProfileMenuModel and maps each row click to an
 * action by the model's id. Ids 1 and 3 push screens on the shared NavController. Ids 4 and 5 only
 * raise dialog flags, which DismissFeedbackDialog and DismissDeleteAccountDialog later clear.
 */
package com.alvarix.ui.setting

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.profile.MenuItemRow

internal class ProfileMenuItems(
    private val menuList: List<ProfileMenuModel>,
    private val navController: NavController,
    private val showFeedbackDialog: MutableState<Boolean>,
    private val showDeleteAccDialog: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            items = menuList,
            key = { menuItem -> menuItem.id },
        ) { menu ->
            MenuItemRow(menu, navController = navController, backgroundColor = colorResource(R.color.black_1C1C1C), onItemClick = { menuId ->
                when (menuId.id) {
                    // Ids with no branch here, such as 2, fall through, and the click does
                    // nothing.
                    1 -> {
                        navController.navigate(NavigationItem.NotificationScreen.route)
                    }

                    3 -> {
                        navController.navigate(NavigationItem.AboutUsScreen.route)
                    }

                    4 -> {
                        showFeedbackDialog.value = true
                    }

                    5 -> {
                        showDeleteAccDialog.value = true
                    }
                }
            })
        }
    }
}
