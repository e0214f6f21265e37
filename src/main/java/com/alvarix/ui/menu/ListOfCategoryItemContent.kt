/*
 * Renders one category row of a lazy list and reports clicks as the category id plus a running
 * offset of menu entries. The row counts as selected when selectedCategoryIndex equals the
 * category id, not its position.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.model.MenuItem

private class ListOfCategoryItemContent(
    private val items: List<MenuItem>,
    private val selectedCategoryIndex: Int,
    private val listOfCategory: ArrayList<MenuItem>,
    private val onItemClick: (Int, Int) -> Unit
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val category = items[index]
        // If category.id is absent from listOfCategory, the sum covers the whole list; a null menu
        // in any earlier category throws.
        MenuCategory(
            itemViewState = category,
            isSelected = selectedCategoryIndex == category.id,
            onItemClick = {
                // Number of menu entries in all categories listed before this one
                val totalCategoryItems =
                    listOfCategory.takeWhile { it.id != category.id }
                        .sumOf { it.menu!!.size }
                onItemClick(category.id, totalCategoryItems)
            }
        )
    }

}
