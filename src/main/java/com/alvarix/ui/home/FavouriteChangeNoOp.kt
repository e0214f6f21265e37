/*
 * Favourite-change callback that ignores the restaurant and flag and does nothing.
 */
package com.alvarix.ui.home

import com.alvarix.model.Restaurant

object FavouriteChangeNoOp : (Restaurant, Boolean) -> Unit {
    override fun invoke(restaurant: Restaurant, isFavorite: Boolean) {
    }
}
