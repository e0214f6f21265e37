/*
 * Builds a lazy list item made of a Surface as wide as the parent list, whose content is the empty
 * lambda declared first.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

internal val restaurantMenuLambda1: @Composable () -> Unit = {

}

/**
 * The LazyItemScope receiver is what makes fillParentMaxWidth available, so this can run only
 * inside a lazy list item.
 */
internal val restaurantMenuLambda2: @Composable LazyItemScope.() -> Unit = {
    Surface(
        modifier = Modifier
            .fillParentMaxWidth()
            .onGloballyPositioned { },
        content = restaurantMenuLambda1
    )
}
