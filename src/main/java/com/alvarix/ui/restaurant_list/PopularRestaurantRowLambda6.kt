/*
 * One shared object accepts a favourite restaurant and a flag, then discards both.
 */
package com.alvarix.ui.restaurant_list

import com.alvarix.model.FavouriteRst

// No-op favourite callback.
internal object PopularRestaurantRowLambda6 : (FavouriteRst, Boolean) -> Unit {
  override operator fun invoke(rst: FavouriteRst, isFavourite: Boolean) {
  }
}
