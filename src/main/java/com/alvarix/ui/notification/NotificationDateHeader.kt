/*
 * Renders one lazy-list item: a full-width header strip showing the given date text on an
 * off-white rectangular background.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.GilroySemiFont
import kotlin.jvm.internal.Lambda

internal class NotificationDateHeader(
    private val currentDate: String,
) : Lambda<Unit>(1), @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope receiver is unused, and currentDate is shown exactly as passed, so the
     * caller supplies the final formatted text.
     */
    @Composable
    override fun invoke(it: LazyItemScope) {
        // The background comes before the padding, so the off-white fill also covers the 8dp
        // horizontal and 10dp vertical padding. fillMaxWidth(1f) stretches the strip across the
        // whole row.
        CommonTextViewSize16(
            Modifier
                .background(offWhite, RectangleShape)
                .fillMaxWidth(1f)
                .padding(horizontal = 8.dp, vertical = 10.dp),
            currentDate,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = GilroySemiFont,
            textAlign = TextAlign.Start,
        )
    }
}
