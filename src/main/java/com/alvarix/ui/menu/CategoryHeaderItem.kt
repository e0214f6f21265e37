/*
 * Draws the section header for one menu category inside a lazy list: the category name in a
 * full-width cream band at 20sp and weight 500, with 20dp side and 10dp vertical padding. It draws
 * nothing when filterList is empty, so an empty filter result leaves no header behind.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroySemiFont

class CategoryHeaderItem(
    val filterList: List<Menu>,
    val menuItem: MenuItem,
    val modifier: Modifier
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The header depends only on whether filterList has any entries, not on which category
        // those entries belong to.
        if (filterList.isNotEmpty()) {
            CommonTextViewSize16(
                text = menuItem.category_name.toString(),
                fontSize = 20.sp,
                modifier = modifier
                    .background(creamFFF6EB, shape = RectangleShape)
                    .fillMaxWidth(1f)
                    .padding(vertical = 10.dp, horizontal = 20.dp),
                fontWeight = FontWeight.W500,
                fontFamily = GilroySemiFont,
                maxLines = 5,
            )
        }
    }
}
