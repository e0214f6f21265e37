/*
 * Fills one lazy-list slot with a full-width, 300dp tall box holding the shared loading component,
 * so the list keeps a fixed-size area while content loads.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.LoadingUiComponent

class LoadingItem(private val modifier: Modifier) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        Box(
            modifier = modifier
                .height(300.dp).fillMaxWidth(1f)
        ) {
            LoadingUiComponent()
        }
    }
}
