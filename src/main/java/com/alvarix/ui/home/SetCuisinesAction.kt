/*
 * Applies the chosen cuisines to the view model, then clears the shared flag that keeps the
 * cuisine sheet shown.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import com.alvarix.model.Cuisine

class SetCuisinesAction(
    private val homePageViewModel: HomePageViewModel,
    private val showCuisineSheetDelegate: MutableState<Boolean>,
) : (List<Cuisine>) -> Unit {
    override fun invoke(cuisines: List<Cuisine>) {
        homePageViewModel.setCuisines(cuisines)
        showCuisineSheetDelegate.value = false
    }
}
