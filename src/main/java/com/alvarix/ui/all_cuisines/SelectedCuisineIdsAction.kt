/*
 * Done handler that hands the full shared cuisine list to onDoneClick, with selections left as
 * they are.
 */
package com.alvarix.ui.all_cuisines

import com.alvarix.model.Cuisine

private class SelectedCuisineIdsAction(
    private val listOfCuisines: MutableList<Cuisine>,
    private val onDoneClick: (MutableList<Cuisine>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        listOfCuisines.filter { it.isSelected }.map {
            it.id.toString()
        }
        onDoneClick(listOfCuisines)
    }
}
