/*
 * Renders a category tab's label: the item's category_name, passed through toNonNullString, as
 * size-16 text in GilroySemiFont with weight W500.
 */
package com.alvarix.ui.menu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont

@ExperimentalMaterial3Api
internal class OfferMenuTabTitle(private val menuItem: MenuItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CommonTextViewSize16(text = menuItem.category_name.toNonNullString(), fontFamily = GilroySemiFont, fontWeight = FontWeight.W500)
    }
}
