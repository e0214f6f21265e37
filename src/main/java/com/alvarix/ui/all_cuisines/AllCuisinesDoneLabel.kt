/*
 * Supplies the text "Done" in the Fredoka font at weight 500 as a composable lambda with a
 * RowScope receiver, so it can fill any slot that takes row content.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.ui.theme.FredokaNormalFont

internal object AllCuisinesDoneLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.apply {
            Text(
                text = "Done",
                fontWeight = FontWeight(500),
                fontFamily = FredokaNormalFont
            )
        }
    }
}
