/*
 * Builds one category entry of the offer menu list: a full-width Surface whose layout callback
 * records this category as the current header, then the category title below it.
 * OfferMenuHeaderPositionUpdate writes currentHeaderState. OfferMenuHeaderLabel reads that state
 * and may write iy into menuIndexState. The callback runs only after layout, so the label sees its
 * category as current on a later recomposition, not on the first one.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont

class OfferMenuCategoryItem(
    private val filterList: List<Menu>,
    private val menuItem: MenuItem,
    private val modifier: Modifier,
    private val currentHeaderState: MutableState<String>,
    private val iy: Int,
    private val listState: LazyListState,
    private val menuIndexState: MutableIntState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // OfferMenuHeaderLabel draws nothing, so this Surface mainly carries the positioning
        // callback and spans the list width through fillParentMaxWidth.
        Surface(
            modifier = with(item) { Modifier.fillParentMaxWidth() }
                .onGloballyPositioned(OfferMenuHeaderPositionUpdate(menuItem, currentHeaderState)),
            content = {
                OfferMenuHeaderLabel(
                    menuItem = menuItem,
                    currentHeaderState = currentHeaderState,
                    iy = iy,
                    listState = listState,
                    menuIndexState = menuIndexState
                )()
            }
        )
        // The title appears only when filterList has entries. A null category_name shows the text
        // "null", since plain toString is used here.
        if (!filterList.isEmpty()) {
            CommonTextViewSize16(
                modifier = modifier.fillMaxWidth().padding(20.dp, 10.dp),
                text = menuItem.category_name.toString(),
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start,
            )
        }
    }
}
