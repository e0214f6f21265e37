/*
 * Done handler that unselects every cuisine in the shared mutable list in place, then passes that
 * same list object to the callback.
 */
package com.alvarix.ui.all_cuisines

import com.alvarix.model.Cuisine

private class CuisineDoneAction(
    private val listOfCuisines: MutableList<Cuisine>,
    private val onDoneClick: (MutableList<Cuisine>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Clears every selection before handing the list back
        val iterator = listOfCuisines.listIterator()
        while (iterator.hasNext()) {
            val cuisine = iterator.next()
            if (cuisine.isSelected) {
                // Setting through the iterator replaces the element without changing the list's
                // size, so the loop can keep going.
                iterator.set(cuisine.copy(isSelected = false))
            }
        }
        onDoneClick(listOfCuisines)
    }
}
