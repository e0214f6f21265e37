/*
 * Draws one lazy-list item: a bold 16sp heading with 20dp side padding, set between two vertical
 * margins of 10.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroySemiFont

// Heading above the suggestions list.
internal class AddToOrderFooter(private val modifier: Modifier) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        MarginVertical(10)
        // The caller's modifier is extended rather than replaced, so any size or alignment it
        // already carries applies to the text too.
        CommonTextViewSize16(
            modifier = modifier.padding(horizontal = 20.dp),
            text = "Add to your order...",
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = GilroySemiFont
        )
        // This margin matches the leading one, so the heading sits evenly between its neighbouring
        // items.
        MarginVertical(10)
    }
}
