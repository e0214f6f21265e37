/*
 * Draws the basket drawable as a white 25 dp icon, applying that size on top of the modifier given
 * at construction; the box scope argument is not used.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.white

internal class CartBadgeIcon(
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // painterResource has to be called inside a composable, which is why the painter is loaded
        // on each call and not kept as a field.
        val iconBasketBlack = painterResource(id = R.drawable.icon_basket_black)
        Icon(
            painter = iconBasketBlack,
            contentDescription = "",
            modifier = modifier.size(25.dp),
            tint = white,
        )
    }
}
