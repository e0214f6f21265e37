/*
 * Fills a lazy list row with one CuisineNewList item per cuisine in the view model, passing every
 * item the current selected-cuisine list. Clicks ignore which cuisine was tapped and only set
 * isSearchRestaurant to true.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.Cuisine

class HomePageCuisineRow(
    private val homePageViewModel: HomePageViewModel,
    private val listOfSelectedCuisines: MutableState<ArrayList<Cuisine>>,
    private val isSearchRestaurant: MutableState<Boolean>
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        // The handler is remembered per item, keyed on the isSearchRestaurant state object, so
        // recompositions reuse the same lambda.
        LazyRow.items(homePageViewModel.listOfCuisines) { cuisine ->
            CuisineNewList(
                cuisine = cuisine,
                isSelected = listOfSelectedCuisines.value,
                onCuisineClick = (remember(isSearchRestaurant) {
                    { _: Cuisine ->
                        isSearchRestaurant.value = true
                    }
                })
            )
        }
    }
}
