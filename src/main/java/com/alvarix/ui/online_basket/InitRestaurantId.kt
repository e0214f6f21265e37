/*
 * Copies the restaurant id held by the cart DAO into viewModel.res_id, so appDatabase must be
 * non-null.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase

fun initRestaurantId(
    viewModel: CartViewModel,
    appDatabase: AppDatabase?
) {
    viewModel.res_id.value = appDatabase?.cartDao()?.restaurantId!!
}
