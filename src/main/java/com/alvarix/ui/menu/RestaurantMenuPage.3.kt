package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont

// A category row: the category name with an underline whose colour marks the selected row.
@Composable
fun MenuRowItem(
    item: MenuItem, isSelected: Boolean = false
) {
    // Resolved here because colorResource is composable and cannot be called inside the draw
    // lambda.
    val backgroundColor =
        if (isSelected) colorResource(id = R.color.black_1C1C1C) else colorResource(id = R.color.grey_D9D9D9)

    Column(modifier = Modifier) {
        Box(modifier = Modifier.drawBehind {
            // Line along the bottom edge, 2dp above it.
            val strokeWidth = 6.dp.toPx()
            // The 6dp stroke is centred on y, so it spans from 5dp above the bottom edge to 1dp
            // below it, outside the box.
            val y = size.height - 2.dp.toPx()
            drawLine(
                backgroundColor,
                Offset(0f, y),
                Offset(size.width, y),
                strokeWidth
            )
        }) {
            // The 5dp bottom padding matches the stroke's upper edge, so the text sits just clear
            // of the underline.
            CommonTextViewSize16(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 5.dp),
                item.category_name.toNonNullString(),
                fontWeight = FontWeight(500),
                color = black,
                fontFamily = gilroyMediumBoldFont
            )
        }
    }
}
