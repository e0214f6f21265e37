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
    // Every item shares the same navigation handler.
    for (item in myPreferences.getRecentSearchList()) {
        RecentSearchList(
            item,
            onItemClick = { recentSearchItemClick(navController)(it) }
        )
    }
}
