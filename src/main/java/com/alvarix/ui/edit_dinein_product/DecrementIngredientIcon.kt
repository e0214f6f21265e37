/*
 * Draws a 25 dp minus icon as the content of an animated-visibility block. A click runs
 * DecrementIngredientQuantity on the shared list for this ingredient.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.ProductIngredient

internal class DecrementIngredientIcon(
    private val modifier: Modifier,
    private val listOfIngredients: SnapshotStateList<ProductIngredient>,
    private val ingredient: ProductIngredient,
) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_minus),
            contentDescription = "",
            modifier = modifier
                .size(25.dp)
                .clickable(
                    onClick = DecrementIngredientQuantity(listOfIngredients, ingredient),
                )
        )
    }
}
