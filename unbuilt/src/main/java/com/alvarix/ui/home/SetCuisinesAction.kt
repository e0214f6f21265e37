package com.alvarix.ui.home

import Z.Y_2
import com.alvarix.model.Cuisine

class SetCuisinesAction(
    private val homePageViewModel: HomePageViewModel,
    private val showCuisineSheetDelegate: Y_2<Boolean>,
) : (List<Cuisine>) -> Unit {
    override fun invoke(cuisines: List<Cuisine>) {
        // Cuisines are stored before the sheet flag is cleared, without waiting for the sheet.
        homePageViewModel.cuisines = cuisines
        showCuisineSheetDelegate.setShowCuisineSheet(false)
    }
}
