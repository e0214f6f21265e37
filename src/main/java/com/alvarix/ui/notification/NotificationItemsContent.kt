/*
 * Renders the menu entry at an index as a switch row that shares the view model. Its click handler
 * does nothing, so a row only acts through MenuWithSwitch itself.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.model.ProfileMenuModel

class NotificationItemsContent(
    private val items: List<ProfileMenuModel>,
    private val viewModel: NotificationsViewModel,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        MenuWithSwitch(
            profileMenuModel = items[index],
            onItemClick = EmptyMenuClickHandler,
            viewModel = viewModel
        )
    }
}
