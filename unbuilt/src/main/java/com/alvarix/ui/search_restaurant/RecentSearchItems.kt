package com.alvarix.ui.search_restaurant

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.alvarix.utils.MyPreferences

/*
* recent search items
* if item clicked return RestaurantNCuisineModel object
* */
@Composable
fun RecentSearchItems(
    myPreferences: MyPreferences,
    navController: NavController?
) {
    // recentSearchList must be non-null here, or the !! throws. Every item shares the same
    // navigation handler.
    for (item in myPreferences.recentSearchList!!) {
        RecentSearchList(
            item,
            onItemClick = recentSearchItemClick(navController)
        )
    }
}
