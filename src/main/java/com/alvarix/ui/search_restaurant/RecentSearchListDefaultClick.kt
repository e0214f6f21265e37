/*
 * Item click handler that ignores the clicked record.
 */
package com.alvarix.ui.search_restaurant

import com.alvarix.model.RestaurantNCuisineModel

val recentSearchListDefaultClick: (RestaurantNCuisineModel) -> Unit = {
    /*No Actions*/
}
