/*
 * Implements the composable LazyItemScope function type, so an instance can be handed directly to
 * a lazy list as item content. It draws an empty spacer whose height is the state's
 * totalBarHeightPx converted to dp.
 */
package com.alvarix.compose_collapsing_app_bar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Top Item
internal class CollapsingTopAppBarItemContent(
    private val state: CollapsingTopAppBarLazyColumnState
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The itemScope parameter is unused.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Spacer implemented to customize the padding Top of the listItem
        Spacer(
            modifier = Modifier.height(
                toDp(px = state.totalBarHeightPx)
            )
        )
    }
}
