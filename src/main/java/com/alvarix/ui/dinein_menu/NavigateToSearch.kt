/*
 * Function object that, when invoked, navigates to the dine-in menu search route, carrying the
 * restaurant as URL-encoded JSON plus the business id and order object as further path segments.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import androidx.navigation.NavController
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson

// Opens the dine-in menu search screen
internal class NavigateToSearch(
    private val navController: NavController?,
    private val restaurant: DineInRestaurantModel?,
    private val businessId: String?,
    private val orderObject: String?
) : Function0<Unit> {
    override fun invoke() {
        // Only the restaurant JSON is Uri-encoded; businessId and orderObject go into the string
        // template as they are, so a null one becomes the text null.
        navController?.navigate(
            "${NavigationItem.DineInMenuSearchScreen.route}/${Uri.encode(Gson().toJson(restaurant))}/${businessId}/${orderObject}"
        )
    }
}
