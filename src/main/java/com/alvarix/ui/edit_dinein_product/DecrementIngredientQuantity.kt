/*
 * Lowers one ingredient's quantity in a shared snapshot list. Once there is nothing left to lower,
 * it flips the ingredient into a removed state.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.ProductIngredient

internal class DecrementIngredientQuantity(
    private val listOfIngredients: SnapshotStateList<ProductIngredient>,
    private val ingredient: ProductIngredient
) : () -> Unit {
    override fun invoke() {
        // A list iterator lets each entry equal to the ingredient be replaced in place through
        // set, without building a new list.
        listOfIngredients.listIterator().apply {
            while (hasNext()) {
                val _ingredient = next()
                if (ingredient == _ingredient) {
                    // Lower the quantity while possible, otherwise mark the ingredient as removed
                    val removeItem =
                        ingredient.quantity > 0 && !ingredient.isAlreadyRemoved
                    // Example: quantity 2, not removed, becomes quantity 1. Quantity 0 becomes
                    // quantity 1 with isAlreadyRemoved true. A removed entry stays removed and is
                    // reset to quantity 1.
                    val updatedIngredient = ingredient.copy(
                        quantity = if (removeItem) ingredient.quantity - 1 else 1,
                        isAlreadyRemoved = !removeItem
                    )
                    set(updatedIngredient)
                }
            }
        }
    }
}
