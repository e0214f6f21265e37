/*
 * Fills a lazy row with one item per cuisine from the view model. Each item gets the current
 * selected-cuisine list and a click callback that switches the screen into restaurant-search mode.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.Cuisine

class CuisineRowContent(
    private val homePageViewModel: HomePageViewModel,
    private val listOfSelectedCuisinesState: MutableState<ArrayList<Cuisine>>,
    private val isSearchRestaurantState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRowScope: LazyListScope) {
        val cuisines = homePageViewModel.listOfCuisines

        // Keys are cuisine ids, so ids must be unique within the list. The callback is remembered
        // per state object and ignores which cuisine was tapped.
        lazyRowScope.items(
            count = cuisines.size,
            key = { index -> cuisines[index].id },
            contentType = { null },
            itemContent = { index ->
                val cuisine = cuisines[index]

                CuisineNewList(
                    cuisine,
                    null,
                    listOfSelectedCuisinesState.value,
                    remember(isSearchRestaurantState) {
                        { _: Cuisine -> isSearchRestaurantState.value = true
                        }
                    }
                )
            }
        )
    }
}
