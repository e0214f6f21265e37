/*
 * Click handler that flips the favourite flag shared through a BooleanRef, logs it, then passes
 * the restaurant and the new value to the callback.
 */
package com.alvarix.ui.home

import android.util.Log
import com.alvarix.model.Restaurant
import kotlin.jvm.internal.Ref

class FavouriteClickAction(private val isFavoriteImage: Ref.BooleanRef, private val onFavouriteClick: (Restaurant, Boolean) -> Unit, private val restaurant: Restaurant) : () -> Unit {
    override fun invoke() {
        // Flipping first means the callback gets the state after the click.
        isFavoriteImage.element = !isFavoriteImage.element
        Log.e("Favclicked::", isFavoriteImage.element.toString() + "")
        onFavouriteClick.invoke(restaurant, isFavoriteImage.element)
    }
}
