package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.ProductIngredient

/**
 * Returns a click handler. It marks every equal entry removed and resets its quantity to
 * 1.
 */
fun RemoveIngredientAction(listOfIngredients:SnapshotStateList<ProductIngredient>,ingredient:ProductIngredient) = fun() {
    val index = listOfIngredients.listIterator()
    while (index.hasNext()){
        val value = index.next()
        if (ingredient==value){
            index.set(ingredient.copy(quantity = 1, isAlreadyRemoved= true))
        }

    }
}
