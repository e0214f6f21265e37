/*
 * Adds vertical space equal to the screen height less 250 dp; for a screenHeight of 800 the spacer
 * is 550 dp tall.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DineinScreenHeightSpacer(
    private val modifier: Modifier,
    private val screenHeight: Int,
) {
    @Composable
    operator fun invoke() {
        Spacer(
            modifier = modifier.height(
                (screenHeight - 250).dp,
            ),
        )
    }
}
