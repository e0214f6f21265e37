/*
 * Draws a solid full-width mateBlack block exactly 100dp tall, usable as a spacer item inside a
 * lazy list. Anything in the passed modifier is applied before the fixed height and the width
 * fill.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack

class OfferMenuDivider(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        Box(
            modifier = modifier.height(100.dp).fillMaxWidth()
                .background(mateBlack, RectangleShape)
        )
    }
}
