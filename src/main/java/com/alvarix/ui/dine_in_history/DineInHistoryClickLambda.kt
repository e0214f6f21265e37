/*
 * Handles a tap on an order history entry. On the first page it copies the order's table and guest
 * count into the restaurant and saves the order's items. It then opens the dine-in menu, passing
 * both objects as encoded JSON in the route.
 */
package com.alvarix.ui.dine_in_history

import android.net.Uri
import com.alvarix.base.MyApp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderHistoryData
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson
import androidx.navigation.NavController

internal class DineInHistoryClickLambda(
    private val page: Int,
    private val restaurant: DineInRestaurantModel?,
    private val navController: NavController
) : (OrderHistoryData) -> Unit {
    override fun invoke(data: OrderHistoryData) {
        //Update the table of the restaurant.
        if(page == 0) {
            restaurant?.let {
                // data.table must not be null here, or the !! throws.
                it.table = data.table!!
            }
            //Update the number of guests to the restaurant.table.
            restaurant?.table?.let {
                // A missing guest count is stored as "0".
                it.totalGuest = data.noGuest ?: "0"
            }
            // Uri.encode escapes characters such as '/', so the JSON cannot split the route into
            // extra segments.
            val restaurantObj = Uri.encode(Gson().toJson(restaurant))
            val orderObj = Uri.encode(Gson().toJson(data))
            val orderJson = Gson().toJson(data)
            // Converts the history entry to an Order by rewriting its JSON, so only fields with
            // matching names carry over.
            val order =
                if (orderJson != null && orderJson.isNotEmpty()) Gson().fromJson<Order>(
                    orderJson,
                    OrderTypeToken().type
                )
                else null
            order?.order_items?.let {
                MyApp.ourInstance.myPreferences.saveSelectOrderItem(it)
            }
            navController.navigate(NavigationItem.DineInMenuScreen.route + "/" + restaurantObj + "/" + orderObj, NavigateHomeLambda)
        }
    }
}
