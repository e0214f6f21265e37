/*
 * Results for dine-in screens: a code scan yields a restaurant or an error message; table loading
 * signals success only.
 */
package com.alvarix.ui.dine_in

import com.alvarix.model.DineInRestaurantModel

sealed class UiState {
    data class OnSuccessCodeScan(val restaurantModel: DineInRestaurantModel) : UiState()
    data class OnErrorCodeScan(val message: String) : UiState()
    object OnSuccessGetTable : UiState()
}
