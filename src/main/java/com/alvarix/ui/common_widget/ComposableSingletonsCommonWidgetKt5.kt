/*
 * Holds a reusable composable lambda that draws the close drawable as a white icon.
 */
package com.alvarix.ui.common_widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.white

internal object ComposableSingletonsCommonWidgetKt5 {
    val content: @Composable () -> Unit = {
        val iconName = painterResource(R.drawable.ic_close)
        Icon(
            iconName,
            contentDescription = "Menu 2",
            tint = white,
            modifier = androidx.compose.ui.Modifier
                .size(28.dp)
                .padding(6.dp)
        )
    }
}
