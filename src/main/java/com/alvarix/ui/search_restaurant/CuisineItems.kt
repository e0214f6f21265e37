/*
 * Adds up to five cuisine entries to a lazy list, each navigating to that cuisine's restaurant
 * list when clicked.
 */
package com.alvarix.ui.search_restaurant

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.alvarix.model.Cuisine
import com.alvarix.ui.home.CuisineNewList
import kotlin.collections.take

fun LazyListScope.cuisineItems(
    cuisineList: List<Cuisine>,
    navController: NavController?
) {
    // take(5) returns fewer when the list is shorter, and an empty list adds no items.
    val cuisines = cuisineList.take(5)
    items(cuisines.size) {
        CuisineNewList(
            cuisines[it],
            onCuisineClick = { popularCuisineClick(navController)(it) }
        )
    }
}
