package com.alvarix.ui.menu

import I0.o_2
import N5.f_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Menu
import com.alvarix.utils.fadingEdge
import m0.b_2

/**
 * Card image for one Menu, loaded from image_url inside a Box and drawn with fadingEdge.
 */
private class MenuItemCardContent(
    private val modifier: Modifier,
    private val itemViewState: Menu
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Box(
            modifier = c_2.h(modifier, 110f),
            contentAlignment = b_2.n
        ) {
            // Brush stops at 0.8 and 1 are what fadingEdge receives.
            val fadeBrush = f_2.f(
                0.8f to Color.f,
                1f to Color.i
            )

            // The same placeholder drawable appears while loading and when loading fails;
            // contentDescription stays empty.
            AsyncImage(
                model = itemViewState.image_url,
                contentDescription = "",
                modifier = modifier
                    .then(c_2.c)
                    .fadingEdge(fadeBrush),
                placeholder = painterResource(R.drawable.menu_item_placeholder),
                error = painterResource(R.drawable.menu_item_placeholder),
                contentScale = o_2.a
            )
        }
    }
}
