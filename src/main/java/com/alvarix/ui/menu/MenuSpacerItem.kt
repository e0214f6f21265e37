/*
 * Adds a spacer to a lazy list whose height is the screen height minus 250 dp, applied on top of
 * the given modifier; for example, 800 gives 550 dp.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MenuSpacerItem(
    private val modifier: Modifier,
    private val screenHeight: Int,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(modifier = modifier.height((screenHeight - 250).dp))
    }
}
