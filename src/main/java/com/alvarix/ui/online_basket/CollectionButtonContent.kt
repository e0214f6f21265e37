/*
 * Draws the inside of the collection option button, an icon followed by a "Collection" label,
 * placed in the caller's Row through the RowScope receiver.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroySemiFont

/**
 * The one modifier kept here is applied to both the icon and the label, with each child adding its
 * own size or padding on top, so anything the caller puts in it reaches both.
 */
internal class CollectionButtonContent(
    private val modifier: Modifier,
) {
    /**
     * As an operator invoke with a RowScope receiver, an instance can be called like a function
     * from inside a Row's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_collection),
            contentDescription = null,
            modifier = modifier.size(22.dp),
        )
        Text(
            text = "Collection",
            modifier = modifier.padding(start = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = GilroySemiFont,
        )
    }
}
