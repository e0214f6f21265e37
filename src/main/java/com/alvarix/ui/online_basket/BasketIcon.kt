/*
 * Draws the basket drawable tinted white at a fixed 25 by 25 dp. The size is chained after the
 * caller's modifier, so it replaces any size set there.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.white

@Composable
fun BoxScope.BasketIcon(modifier: Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.icon_basket_black),
        modifier = modifier
            .size(25.dp, 25.dp),
        contentDescription = "",
        tint = white,
    )
}
