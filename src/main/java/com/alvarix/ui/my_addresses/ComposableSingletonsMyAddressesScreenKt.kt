/*
 * Supplies the row content for a "New Address" button as a stored composable lambda with a
 * RowScope receiver, so it must be invoked inside a Row-based slot such as a button's content. The
 * plus icon is tinted white and padded 10 dp at its end, which spaces it from the label that
 * follows.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyMediumBoldFont

/**
 * The label's white comes from a color resource, while the icon uses Color.White directly, so
 * changing one does not change the other.
 */
object ComposableSingletonsMyAddressesScreenKt {
    // Content of the "New Address" button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_plus),
            "add",
            Modifier.padding(end = 10.dp),
            Color.White,
        )
        CommonTextViewSize16(
            text = "New Address",
            fontWeight = FontWeight(400),
            color = colorResource(R.color.white),
            fontFamily = GilroyMediumBoldFont,
        )
    }
}
