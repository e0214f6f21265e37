/*
 * Renders one ingredient card: the name on top, then a row of controls, then the price. Which
 * controls show depends on three flags of the ingredient: without, with and isAlreadyRemoved. The
 * decrement and increment icons and the quantity text are built by helpers. Each helper receives
 * the shared list and the ingredient, and its result is invoked with the enclosing
 * AnimatedVisibility scope. When an action replaces the entry in the list, the card recomposes
 * with the new copy.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black

@Composable
fun AddonIngredientCardContent(modifier: Modifier, ingredient:ProductIngredient, listOfIngredients:SnapshotStateList<ProductIngredient>) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally){
        // toNonNullString keeps a null name from reaching Text, and maxLines = 1 holds long names
        // to a single line.
        Text(
            text = toNonNullString(ingredient.ingredient_name),
            color = black,
            fontSize = 14.sp,
            maxLines = 1
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            // The decrement icon needs without to be true and the ingredient not yet removed. For
            // example, without = true and isAlreadyRemoved = false shows it, while removal hides
            // it.
            AnimatedVisibility(visible = if (ingredient.without) {
                ingredient.isAlreadyRemoved==false
            } else false) { DecrementIngredientIcon(modifier, listOfIngredients, ingredient)(this) }
            MarginHorizontal(10)
            // This greyed label and the quantity below have opposite conditions, so exactly
            // one of them is visible.
            AnimatedVisibility(visible = ingredient.isAlreadyRemoved) {
                Text(
                    text = "Remove",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }
            AnimatedVisibility(visible = ingredient.isAlreadyRemoved==false) { IngredientQuantityText(ingredient)(this) }

            MarginHorizontal(10)

            // The increment icon depends only on the with flag, so it stays visible even after the
            // ingredient is marked removed.
            AnimatedVisibility(visible = ingredient.with) { IncrementIngredientIcon(modifier, listOfIngredients, ingredient)(this) }

        }
        // The price is shown in its raw toString form, with no currency formatting.
        Text(
            modifier = Modifier,
            text = ingredient.price.toString(),
            color = black,
            fontSize = 14.sp
        )
    }
}
