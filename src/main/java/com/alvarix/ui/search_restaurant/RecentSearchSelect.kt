/*
 * Curried selection handler that navigates the same way as recentSearchItemClick, then saves the
 * record to the recent searches in MyPreferences unless an equal record is already stored.
 */
package com.alvarix.ui.search_restaurant

import androidx.navigation.NavController
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences

/**
 * Navigation runs before saving, and saving still happens when navController is null.
 */
val recentSearchSelect =
    { navController: NavController?, myPreferences: MyPreferences ->
        { clickedRecord: RestaurantNCuisineModel ->
            if (clickedRecord.cuisineId != -1) {
                navController?.navigate(NavigationItem.RESTAURANTLIST.route + "/${clickedRecord.cuisineId}" + "/" + clickedRecord.name)
            } else {
                navController?.navigate(
                    NavigationItem.RESTAURANT_MENU.route + "/" + clickedRecord.id
                )
            }
            // Together these checks add the record only when it is absent. contains compares with
            // equals, so what counts as a duplicate depends on RestaurantNCuisineModel's equality.
            if (myPreferences.getRecentSearchList().size == 0) {
                myPreferences.addRecentSearchItem(clickedRecord)
            } else {
                if (!myPreferences.getRecentSearchList().contains(clickedRecord)) {
                    myPreferences.addRecentSearchItem(clickedRecord)
                }
            }
        }
    }
