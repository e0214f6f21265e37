/*
 * Draws a round, theme-colored menu icon that opens the chat drop-down by setting the shared state
 * to true.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

@Composable
fun MenuIconButton(isShowDropDown: MutableState<Boolean>) {
    val menuIcon = painterResource(R.drawable.ic_menu)
    // Clip comes before background so the fill is cut to the rounded outline;
    // RoundedCornerShape(50) means 50 percent corners, so the 28dp square becomes a circle.
    val iconBackground = Modifier
        .clip(RoundedCornerShape(50))
        .background(PrimaryColor, RectangleShape)
        .size(28.dp)
    // Padding comes after clickable, so the whole 28dp circle takes taps while the icon is drawn
    // 4dp inside it.
    Icon(
        menuIcon,
        "Menu 1",
        iconBackground
            .clickable { ToggleDropDownOpen(isShowDropDown) }
            .padding(4.dp),
        tint = white
    )
}
