/*
 * Draws a category title as a white, full-width text row with padding, 20 sp text at weight 500
 * and up to 5 lines. The caller's modifier comes first in the chain, so anything the caller sets
 * applies before this function's background and padding.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white

@Composable
internal fun SearchScreenMenuTitleContent(
    menuList: MenuItem,
    modifier: Modifier,
) {
    val title = menuList.category_name.toNonNullString()
    // The background is set before the padding, so the white fill also covers the 8 dp horizontal
    // and 10 dp vertical padding.
    CommonTextViewSize16(
        modifier =
            modifier
                .background(
                    shape = RectangleShape,
                    color = white,
                ).fillMaxWidth(1f)
                .padding(
                    horizontal = 8.dp,
                    vertical = 10.dp,
                ),
        text = title,
        fontSize = 20.sp,
        fontWeight = FontWeight(500),
        maxLines = 5,
        fontFamily = GilroySemiFont,
    )
}
