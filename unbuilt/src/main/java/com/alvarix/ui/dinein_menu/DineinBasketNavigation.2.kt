package com.alvarix.ui.dinein_menu

import android.net.Uri
import androidx.navigation.NavController
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson

suspend fun navigateToDineinBasket(
    navController: NavController?,
    myPreferences: MyPreferences,
    restaurant: DineInRestaurantModel,
    model: String
) {
    // The order list and restaurant are encoded as JSON and escaped with Uri.encode so that each
    // fits in a single path segment of the route.
    navController?.navigate(
        "${NavigationItem.DINEIN_BASKET.route}/${
            Uri.encode(
                Gson().toJson(
                    myPreferences.selectedOrderItemList
                )
            )
        }/${
            Uri.encode(
                Gson().toJson(restaurant)
            )
        }/false/$model"
    ) {
        navController.q()
    }
}
