/*
 * Curried click handler that opens the restaurant list route for a cuisine.
 */
package com.alvarix.ui.search_restaurant

import androidx.navigation.NavController
import com.alvarix.model.Cuisine
import com.alvarix.ui.app_navigation.NavigationItem

/**
 * For a cuisine with id 3 named Thai, the route is RESTAURANTLIST.route + "/3/Thai". A null
 * controller ignores the click.
 */
val popularCuisineClick =
    { navController: NavController? ->
        { cuisine: Cuisine ->
            navController?.navigate(NavigationItem.RESTAURANTLIST.route + "/${cuisine.id}" + "/" + cuisine.cuisine_name)
        }
    }
