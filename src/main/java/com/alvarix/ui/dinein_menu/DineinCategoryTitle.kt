/*
 * Shows a category title in weight 600 when its index matches the selected menuIndex, and in
 * weight 400 otherwise.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.model.DineInCategories
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont

class DineinCategoryTitle(
    private val menuItem: DineInCategories,
    private val index: Int,
    private val menuIndex: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        CommonTextViewSize16(
            text = menuItem.title.toNonNullString(),
            fontWeight = if (menuIndex.intValue == index) FontWeight(600) else FontWeight(400),
            fontFamily = GilroySemiFont,
        )
    }
}
