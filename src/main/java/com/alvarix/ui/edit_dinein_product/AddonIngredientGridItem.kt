/*
 * Builds one grid cell for the ingredient at a given index: a white elevated card holding
 * AddonIngredientCardContent, with a red Remove link under it. The cell reads the entry from the
 * shared list on each composition, so a replaced entry shows its new copy.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.white

@Composable
fun AddonIngredientGridItem(
    modifier: Modifier,
    listOfIngredients: SnapshotStateList<ProductIngredient>,
    index: Int
) {
    // get throws if the index is out of range, so the index must come from the list's current
    // size.
    val ingredient = listOfIngredients.get(index)
    // Keying on the ingredient value means a replacement copy with different fields starts a fresh
    // composition group, which resets remembered state inside it.
    key(ingredient) {
        Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally){

            Card(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp)
                    .background(white, RoundedCornerShape(15.dp)),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
            ) {
                AddonIngredientCardContent(
                    modifier,
                    ingredient,
                    listOfIngredients
                )
            }
            MarginVertical(3)

            // This is the same condition that shows the decrement icon in the card. Once the
            // ingredient is removed, both disappear together.
            AnimatedVisibility(visible = if (ingredient.without && !ingredient.isAlreadyRemoved) true else false) {
                 // this@Column is passed so the helper can centre the label through ColumnScope.
                 RemoveIngredientContent(this@Column, modifier, listOfIngredients, ingredient)
            }
            MarginVertical(6)

        }
    }
}
