/*
 * Draws the fixed heading of the menu list as one bold Text, forced onto two lines by its line
 * break and padded 24dp from the start and 20dp from the top.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.mateBlack

@Composable
fun LazyItemScope.RestaurantMenuPageHeaderItem(
    modifier: Modifier
) {
    val font = GilroyBoldFont
    val color = mateBlack
    // Weight 900 is the heaviest standard value, above Bold's 700.
    val fontWeight = FontWeight(900)
    // A 32sp line height with 28sp text keeps the two lines close.
    Text(
        text = "What are we \nfeeling today? ",
        modifier = modifier.padding(start = 24.dp, top = 20.dp),
        color = color,
        fontSize = 28.sp,
        fontWeight = fontWeight,
        fontFamily = font,
        lineHeight = 32.sp
    )
}
