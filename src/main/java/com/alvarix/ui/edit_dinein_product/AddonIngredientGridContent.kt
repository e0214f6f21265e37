/*
 * Returns a function that adds one lazy grid item per ingredient. Each item gets its index and
 * reads the current entry from the shared list itself.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.ProductIngredient

fun AddonIngredientGridContent(
    modifier: Modifier,
    listOfIngredients: SnapshotStateList<ProductIngredient>
) = fun(
    lazyGridScope: LazyGridScope
) {
    lazyGridScope
        .items(listOfIngredients.size) { index ->
            AddonIngredientGridItem(modifier, listOfIngredients, index)
        }
}
