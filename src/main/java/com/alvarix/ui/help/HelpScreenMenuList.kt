/*
 * Fills a lazy list with one row per help menu entry. Rows are keyed by entry id, share a single
 * content type and are drawn by HelpScreenMenuItem.
 */
package com.alvarix.ui.help

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.ProfileMenuModel

internal class HelpScreenMenuList(
    private val menuList: List<ProfileMenuModel>,
    private val navController: NavController,
    private val showOrderDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Count, key lookup and content-type lookup all read the same menuList, so they stay in
        // step.
        scope.items(
            count = menuList.size,
            key = HelpScreenItemKey(HelpScreenMenuId, menuList),
            contentType = HelpScreenItemContentType(HelpScreenItemType, menuList)
        ) { index ->
            HelpScreenMenuItem(menuList, navController, showOrderDialog)(this, index)
        }
    }
}
