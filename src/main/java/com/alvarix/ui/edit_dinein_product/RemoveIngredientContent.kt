/*
 * Shows a red "Remove" label, centred in the caller's column. Clicking it runs
 * RemoveIngredientAction, which marks matching entries removed with quantity 1. That hides this
 * label and the decrement icon and shows the grey label in the card.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.theme.red

@Composable
fun RemoveIngredientContent(columnScope: ColumnScope,modifier: Modifier, listOfIngredients:SnapshotStateList<ProductIngredient>,ingredient:ProductIngredient) {
    Text(
        text = "Remove",
        modifier = with(columnScope) { modifier.align(Alignment.CenterHorizontally) }
            .clickable(onClick = RemoveIngredientAction(listOfIngredients,ingredient)),
        color = red,
        fontSize = 14.sp
    )
}
