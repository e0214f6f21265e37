/*
 * Toggles a single distance selection held in two pieces of Compose state: the chosen category and
 * its list index, which are always written together.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.Category

/** Selects the tapped distance, or clears the selection when it is tapped again. */
class DistanceSelectAction(
    private val index: Int,
    private val selectedDistance: MutableState<Category>,
    private val selectedDistanceIndex: MutableIntState,
) : (Category) -> Unit {
    override fun invoke(distance: Category) {
        // A match is decided by title alone, so a different category object with the same title
        // still counts as the current selection.
        if (distance.title == selectedDistance.value.title) {
            // A tap on the selected distance clears it: the index goes to -1 and the category to
            // an empty Category().
            selectedDistanceIndex.intValue = -1
            selectedDistance.value = Category()
        } else {
            selectedDistanceIndex.intValue = index
            selectedDistance.value = distance
        }
    }
}
