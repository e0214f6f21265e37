/*
 * Draws a category header that fills the lazy list's width. Each time the header is positioned, it
 * sets the shared current-header state to this category's name. The caller's modifier goes to the
 * title content, not to the Surface.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.alvarix.model.MenuItem

@Composable
internal fun LazyItemScope.SearchScreenStickyHeader(
    currentHeaderState: MutableState<String>,
    menuList: MenuItem,
    modifier: Modifier,
) {
    Column {
        Surface(
            modifier =
                Modifier
                    .fillParentMaxWidth()
                    .onGloballyPositioned(SearchScreenHeaderCallback(currentHeaderState, menuList)),
        ) {
            SearchScreenMenuTitleContent(
                menuList,
                modifier,
            )
        }
    }
}
