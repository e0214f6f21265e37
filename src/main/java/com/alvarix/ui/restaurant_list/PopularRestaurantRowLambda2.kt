/*
 * One shared object accepts a restaurant and a favourite flag, then discards both.
 */
package com.alvarix.ui.restaurant_list

import com.alvarix.model.Restaurant

// No-op favourite callback.
internal object PopularRestaurantRowLambda2 : (Restaurant, Boolean) -> Unit {
  override operator fun invoke(restaurantModel: Restaurant, isFavourite: Boolean) {
  }
}
