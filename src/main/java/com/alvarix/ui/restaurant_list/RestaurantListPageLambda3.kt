/*
 * One shared object implements the zero-argument function type with an empty body.
 */
package com.alvarix.ui.restaurant_list

// No-op callback.
internal object RestaurantListPageLambda3 : () -> Unit {
  override operator fun invoke() {
  }
}
