/*
 * Shows a badge for a cart count held in shared state. Reading intValue here makes the badge
 * recompose when the count changes. At zero or below, the container is transparent and holds no
 * text, so the badge still takes up space but cannot be seen.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white

@Composable
fun BoxScope.CartBadge(cartCount: MutableIntState) {
    Badge(
        containerColor =
            if (cartCount.intValue > 0) white
            else Color.Transparent,
        modifier = Modifier
            .padding(top = 4.dp, end = 4.dp),
    ) {
        // Uses the same test as the container colour. For example, a count of 3 shows "3" on
        // white, and a count of 0 shows an empty transparent badge.
        if (cartCount.intValue > 0) {
            Text(text = "${cartCount.intValue}", color = mateBlack)
        }
    }
}
