/*
 * Shows the shared LoadingUiComponent as one item of a lazy list.
 */
package com.alvarix.ui.order_help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.LoadingUiComponent

/**
 * As a LazyItemScope extension, it can only be called inside a lazy list item block.
 */
@Composable
public fun LazyItemScope.HelpWithOrderListScreenLoadingItem() {
    LoadingUiComponent()
}
