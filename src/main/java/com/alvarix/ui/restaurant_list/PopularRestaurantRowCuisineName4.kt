/*
 * Turns a cuisine into display text by calling toString on its cuisine_name.
 */
package com.alvarix.ui.restaurant_list

import com.alvarix.model.Cuisine

internal object PopularRestaurantRowCuisineName4 : (Cuisine) -> CharSequence {
  override fun invoke(it : Cuisine) : CharSequence {
    return it.cuisine_name.toString()
  }
}
