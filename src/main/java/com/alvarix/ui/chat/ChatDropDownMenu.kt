/*
 * Draws a caller-supplied anchor and, while expanded is true, a popup menu card placed below it.
 * The anchor's Box records its window position and size after each layout, and those values set
 * the popup's x offset. If the menu is expanded before the anchor is first measured, both values
 * are still zero. MenuItem draws each row and greys out disabled ones, and every row's click calls
 * onDismissRequest. windowPosition turns a layout's local origin into whole-pixel window
 * coordinates.
 */
package com.alvarix.ui.chat

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.BubbleWithArrowShape
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.white
import kotlin.math.roundToInt

@Composable
fun ChatDropDownMenu(
    modifier: Modifier = Modifier,
    onMenuDraw: @Composable() () -> Unit = {},
    expanded: Boolean = false,
    onDismissRequest: () -> Unit,
    popupWidth: Dp = 200.dp,
) {
    val density = LocalDensity.current
    // Written from onGloballyPositioned, so a change in the anchor's position or size recomposes
    // the menu and moves the popup.
    var anchorOffset by remember { mutableStateOf(IntOffset.Zero) }
    var anchorSize by remember { mutableStateOf(IntSize.Zero) }
    // Pixels are needed because popupWidthPx is subtracted from pixel coordinates. For example,
    // 200.dp at density 2 gives 400 px.
    val popupWidthPx = density.run { popupWidth.roundToPx() }
    // Used as top padding on the Card, so the bubble starts 18dp below the popup's offset origin.
    val menuVerticalOffset = 18.dp

    // Wraps the anchor so its bounds can be measured. The caller's modifier is not applied here;
    // it goes on the Card, Column and Spacer instead.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            anchorOffset = coordinates.windowPosition()
            anchorSize = coordinates.size
        }
    ) {
        onMenuDraw()
    }
    if (expanded) {
        // counter the menu width and move it to the left side of the Icon button
        val xPosition = anchorSize.width / 2 + anchorOffset.x - popupWidthPx
        // keep the position on the left of the icon but not less than the 0 pixels
        val x = if (xPosition < 0) 0 else xPosition

        // Worked example with anchor width 48, anchor x 300 and popupWidthPx 400: 24 + 300 - 400 =
        // -76, which is clamped to 0. With anchor x 600 the result is 224. The y offset is the
        // anchor's height minus 5 px.
        Popup(
            offset = IntOffset(x, anchorSize.height - 5 ),
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true)
        )
        {
            // The Card outline and the Column clip use the same BubbleWithArrowShape, so the white
            // background follows the bubble's outline.
            Card(
                modifier = modifier.padding(top = menuVerticalOffset),
                shape = BubbleWithArrowShape(),
                elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
            ) {
                Column(
                    modifier = modifier.clip(BubbleWithArrowShape()).width(popupWidth)
                        .background(color = white, shape = RectangleShape)
                ) {
                    Spacer(modifier = modifier.height(10.dp))
                    MenuItem(
                        text = "Minimise",
                        iconRes = R.drawable.ic_menu_download,
                        onClick = onDismissRequest
                    )
                    // Only the first item is enabled. This item and the next pass enabled = false,
                    // so their clicks are ignored, even though all three share onDismissRequest.
                    MenuItem(
                        text = "Email Transcript",
                        iconRes = R.drawable.ic_menu_email,
                        enabled = false,
                        onClick = onDismissRequest
                    )
                    MenuItem(
                        text = "Send Feedback",
                        iconRes = R.drawable.ic_menu_chat_favorite,
                        enabled = false,
                        onClick = onDismissRequest
                    )
                }
            }
        }
    }
}

@Composable
private fun MenuItem(
    text: String,
    @DrawableRes iconRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {

    // Only the text uses this colour. The icon gets a grey tint only when disabled and keeps its
    // own colours otherwise.
    val tintColor = if (enabled) black else grey

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonTextViewSize14(
            text = text,
            fontWeight = FontWeight(500),
            color = tintColor,
            overflow = TextOverflow.Ellipsis,
            fontFamily = GilroyMediumBoldFont,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
        // The icon has no content description, so accessibility services read only the row's text.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = if (enabled) null else ColorFilter.tint(grey)
        )
    }
}

/**
 * Maps the layout's local origin to window coordinates and rounds each axis to the nearest pixel;
 * for example, 12.6 becomes 13.
 */
fun LayoutCoordinates.windowPosition(): IntOffset =
    localToWindow(Offset.Zero).let { offset ->
        IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
    }
