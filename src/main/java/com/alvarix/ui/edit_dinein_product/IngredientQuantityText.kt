/*
 * Shows an ingredient's quantity as centered 13 sp black text inside an animated-visibility block.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.theme.black

internal class IngredientQuantityText(
    private val ingredient: ProductIngredient
) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        Text(
            text = ingredient.quantity.toString(),
            fontSize = 13.sp,
            color = black,
            textAlign = TextAlign.Center,
        )
    }
}
