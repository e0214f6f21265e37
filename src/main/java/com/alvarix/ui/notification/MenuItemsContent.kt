/*
 * Renders one FAQ row of a lazy list by index. It pairs the row with a click handler that reports
 * check changes to the view model, tagged with the menu model passed in.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel

class MenuItemsContent(
    private val items: List<FAQ>,
    private val viewModel: NotificationsViewModel,
    private val profileMenuModel: ProfileMenuModel,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // items[index] throws if the index is outside the list, so the list must match the count
        // given to the lazy list.
        NotificationRawItem(
            item = items[index],
            onItemClick = FaqCheckChangeHandler(
                viewModel = viewModel,
                profileMenuModel = profileMenuModel
            )
        )
    }
}
