package com.alvarix.ui.menu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import java.util.ArrayList

/**
 * Draws one chip per entry in listOfCategory. The chip whose position equals selectedCategoryIndex
 * is highlighted, so -1 or any out-of-range value leaves every chip unhighlighted. A tap reports
 * both the position and the MenuItem.
 */
@Composable
fun ListOfCategroy(
    modifier: Modifier,
    listOfCategory: ArrayList<MenuItem>,
    selectedCategoryIndex: Int,
    onItemClick: (Int, MenuItem) -> Unit
) {
    LazyRow(modifier = modifier
        .fillMaxWidth()
        .background(white, RectangleShape)
        .padding(16.dp, 16.dp),
        content = {
            itemsIndexed(listOfCategory, key = { index, _ -> index }) { index, item ->
                CategoryItemContent(
                    index = index,
                    list = item,
                    selectedIndex = selectedCategoryIndex,
                    onItemClick = onItemClick
                )
            }
        })
}

@Composable
fun MenuCategory(
    itemViewState: MenuItem,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (String?) -> Unit,
) {
    val backgroundColor = if (isSelected) transparent_primary else offWhite
    val borderColor = if (isSelected) primaryColor else offWhite
    val textColor = if (isSelected) primaryColor else grey
    // The 40dp clip rounds the rectangular background. The border uses the same 40dp shape so its
    // outline matches the clipped edge.
    Box(modifier = modifier
        .padding(4.dp, 4.dp)
        .clip(RoundedCornerShape(40.dp))
        .background(backgroundColor, shape = RectangleShape)
        .border(BorderStroke(1.dp, borderColor), shape = RoundedCornerShape(40.dp))
        .clickable(onClick = { onItemClick.invoke(itemViewState.category_name.toNonNullString()) }),
        contentAlignment = Alignment.Center) {
        CommonTextViewSize14(
            modifier = modifier
                .padding(10.dp, 8.dp)
                .widthIn(min = 50.dp),
            text = itemViewState.category_name.toNonNullString(),
            textColor = textColor,
            fontWeight = FontWeight(500),
            fontFamily = gilroyNormalFont,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun CategoryItemContent(
    index: Int,
    list: MenuItem,
    selectedIndex: Int,
    onItemClick: (Int, MenuItem) -> Unit
) {
    // Recomputed only when selectedIndex changes. Within ListOfCategroy each slot is keyed by its
    // index, so index stays fixed for that slot.
    val bgColor = remember(selectedIndex) {
        if (selectedIndex == index)
            transparent_primary else white
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(color = bgColor)
            .clickable { onItemClick(index, list) }
            .padding(vertical = 4.dp, horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null category name shows as an empty label.
        Text(
            text =  list.category_name?:"",
            color = if (selectedIndex == index)
                primaryColor else grey,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = gilroyNormalFont,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
    }
}
