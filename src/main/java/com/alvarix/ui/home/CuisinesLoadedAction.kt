/*
 * Stores a newly loaded cuisine list in the view model, then closes the cuisine sheet by clearing
 * its visibility flag.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import com.alvarix.model.Cuisine

class CuisinesLoadedAction(
    private val homePageViewModel: HomePageViewModel,
    private val showCuisineSheetState: MutableState<Boolean>
) : (List<Cuisine>) -> Unit {
    override fun invoke(cuisines: List<Cuisine>) {
        homePageViewModel.setCuisines(cuisines)
        showCuisineSheetState.value = false
    }
}
