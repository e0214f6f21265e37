/*
 * Fills a lazy list with one switch row for each menu entry in the UiState. The list is keyed by
 * position because the key is null.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.lazy.LazyListScope
import com.alvarix.model.ProfileMenuModel

class NotificationScreenMenuList(
    private val state: UiState,
    private val viewModel: NotificationsViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        val tabItems: List<ProfileMenuModel> = state.menuList
        // The content type for each index comes from NotificationItemsNullKey, which is null for
        // every row, so all rows share one type.
        it.items(
            count = tabItems.size,
            key = null,
            contentType = NotificationItemsContentTypeAt(
                contentType = NotificationItemsNullKey,
                items = tabItems
            ),
        ) { index ->
            NotificationItemsContent(
                items = tabItems,
                viewModel = viewModel
            ).invoke(this, index)
        }
    }
}
