package com.alvarix.ui.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel

/**
 * Lazy-list row renderer that draws the FAQ at the given index.
 */
class MenuItemsContent(
    private val items: List<FAQ>,
    private val viewModel: NotificationsViewModel,
    private val profileMenuModel: ProfileMenuModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // A new handler bound to this profile menu is built on every call.
        NotificationRawItem(
            faq = items[index],
            onCheckChangeListener = FaqCheckChangeHandler(
                viewModel = viewModel,
                profileMenuModel = profileMenuModel
            )
        )
    }
}
