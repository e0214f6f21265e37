/*
 * Opens the dine-in basket by packing its data into the route: the selected order items from
 * preferences and the restaurant become Gson JSON, each URI-encoded so slashes inside the JSON
 * cannot split path segments, followed by the order-created flag and the model. With a null
 * controller nothing happens.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import androidx.navigation.NavController

class DineinBasketNavigation(
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel?,
    private val model: String,
    private val isOrderCreated: MutableState<Boolean>,
) {
    /**
     * Reads isOrderCreated at call time, so the route carries whatever value the shared state
     * holds at that moment.
     */
    suspend operator fun invoke() {
        navController?.navigate(
            NavigationItem.DINEIN_BASKET.route +
                    "/${Uri.encode(Gson().toJson(myPreferences.getSelectedOrderItemList()))}" +
                    "/${Uri.encode(Gson().toJson(restaurant))}" +
                    "/${isOrderCreated.value}" +
                    "/$model"
        )
    }
}

suspend fun navigateToDineinBasket(
    navController: NavController?,
    myPreferences: MyPreferences,
    restaurant: DineInRestaurantModel?,
    model: String
) {
    navController?.navigate(
        "${NavigationItem.DINEIN_BASKET.route}/${
            Uri.encode(
                Gson().toJson(
                    myPreferences.getSelectedOrderItemList()
                )
            )
        }/${
            Uri.encode(
                Gson().toJson(restaurant)
            )
        }/false/$model"
    ) {
        // Runs while navigate builds its options, before the basket is pushed, so the current
        // entry is popped first.
        navController.popBackStack()
    }
}

