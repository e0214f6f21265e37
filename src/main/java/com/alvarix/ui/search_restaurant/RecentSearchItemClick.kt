/*
 * Curried click handler for a saved search that picks its destination from the record's cuisineId.
 */
package com.alvarix.ui.search_restaurant

import androidx.navigation.NavController
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.ui.app_navigation.NavigationItem

val recentSearchItemClick =
    { navController: NavController? ->
        { clickedRecord: RestaurantNCuisineModel ->
            if (clickedRecord.cuisineId != -1) {
                // A cuisineId other than -1 is treated as a cuisine: cuisineId 4 named Pizza goes
                // to RESTAURANTLIST.route + "/4/Pizza".
                navController?.navigate(NavigationItem.RESTAURANTLIST.route + "/${clickedRecord.cuisineId}" + "/" + clickedRecord.name)
            } else {
                // With cuisineId -1, the record's id opens the restaurant menu route instead.
                navController?.navigate(
                    NavigationItem.RESTAURANT_MENU.route + "/" + clickedRecord.id
                )
            }
        }
    }
