/*
 * Raises one ingredient's quantity in a shared snapshot list, or first brings a removed ingredient
 * back. It pairs with DecrementIngredientQuantity, which marks an ingredient removed with quantity
 * 1.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.ProductIngredient

internal class IncrementIngredientQuantity(
    private val listOfIngredients: SnapshotStateList<ProductIngredient>,
    private val ingredient: ProductIngredient,
) : () -> Unit {
    override fun invoke() {
        // Each entry equal to the ingredient is replaced in place through the iterator's set.
        listOfIngredients.listIterator().apply {
            while (hasNext()) {
                val _ingredient = next()
                if (ingredient == _ingredient) {
                    // A removed ingredient is restored with quantity 0 before it can be increased
                    val updatedIngredient = if (ingredient.isAlreadyRemoved) {
                        ingredient.copy(
                            quantity = 0,
                            isAlreadyRemoved = false,
                        )
                    } else {
                        ingredient.copy(
                            quantity = ingredient.quantity + 1,
                        )
                    }
                    set(updatedIngredient)
                }
            }
        }
    }
}
