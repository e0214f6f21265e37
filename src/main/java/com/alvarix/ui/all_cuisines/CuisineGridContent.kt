/*
 * Fills a lazy grid with one CuisineListRow per entry of filterList, while clicks write into
 * listOfCuisines, a separate mutable list. A click scans that list and replaces each matching
 * element with a copy of the clicked cuisine whose isSelected is flipped.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.alvarix.model.Cuisine

private class CuisineGridContent(
    private val filterList: List<Cuisine>,
    private val listOfCuisines: MutableList<Cuisine>,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        with(gridScope) {
            items(filterList) { cuisine ->
                CuisineListRow(
                    itemViewState = cuisine,
                    onItemClick = { clickedCuisine ->
                        // Toggle the selection of the clicked cuisine in the shared list
                        val iterator = listOfCuisines.listIterator()
                        while (iterator.hasNext()) {
                            // Matching uses equals, so every entry equal to the clicked cuisine is
                            // toggled, and if none match, nothing changes.
                            if (clickedCuisine == iterator.next()) {
                                iterator.set(clickedCuisine.copy(isSelected = !clickedCuisine.isSelected))
                            }
                        }
                    }
                )
            }
        }
    }
}
