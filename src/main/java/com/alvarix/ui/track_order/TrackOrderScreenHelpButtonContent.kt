/*
 * Draws the help button's row content: a 24 dp headphone icon followed by a "Help" label, both
 * tinted PrimaryColor. One Modifier is held per instance, and invoke applies it to both children.
 * It adds size to the icon and start padding to the label, so anything in the supplied modifier
 * affects both.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor

internal class TrackOrderScreenHelpButtonContent(private val modifier: Modifier) {
  @Composable
  operator fun invoke(scope: RowScope) {
    Icon(painterResource(R.drawable.ic_headphone), contentDescription = "help image",
        modifier = modifier.size(24.dp), tint = PrimaryColor)
    // The 11 dp start padding separates the label from the icon. The label's fontSize is set to 20
    // sp here.
    CommonTextViewSize16(
        modifier = modifier.padding(start = 11.dp),
        text = "Help",
        fontSize = 20.sp,
        fontWeight = FontWeight(500),
        color = PrimaryColor,
        fontFamily = GilroySemiFont)
  }
}
