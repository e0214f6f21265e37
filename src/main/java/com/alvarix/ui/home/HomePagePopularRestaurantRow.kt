/*
 * Fills a lazy list row with a RestaurantList item for each popular restaurant, sharing the
 * favourite-id list and the cuisine list. Each item gets two callbacks. One opens the restaurant's
 * menu screen. The other stores the tapped favourite flag, restaurant id and name in shared state,
 * then either calls updateFavouriteView for a logged-in user or raises the login dialog flag.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences

class HomePagePopularRestaurantRow(
    private val homePageViewModel: HomePageViewModel,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val selectedRestaurantName: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        LazyRow.items(homePageViewModel.popularRestaurant) { restaurant ->
            RestaurantList(
                restaurant = restaurant,
                listOfFavRestaurants = listOfFavRestaurants,
                listOfCuisines = homePageViewModel.listOfCuisines,
                isNearBy = false,
                navToResMenu = {
                    // Only navigate while the current screen is resumed
                    if (navController?.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                        // The route is the menu route plus the id as one segment; for example, id
                        // 12 gives RESTAURANT_MENU.route + "/12". Taps made while the entry is not
                        // resumed, such as during a transition, are ignored.
                        navController?.navigate(
                            NavigationItem.RESTAURANT_MENU.route + "/" + restaurant.id
                        )
                    }
                },
                callFavourite = { restaurant, isFavouriteClicked ->
                    isResFavourite.value = isFavouriteClicked
                    if (restaurant.id.toString() != "") {
                        // If the check above fails, the id and name from an earlier click stay in
                        // place.
                        selectedRestaurantId.value = restaurant.id.toString()
                        selectedRestaurantName.value = restaurant.restaurant_name
                    }
                    if (myPreferences.getLoggedInUser() != null) {
                        // isResFavourite is already set at this point, so this call sees the new
                        // flag together with the selected id.
                        updateFavouriteView(
                            myPreferences, baseViewModel,
                            selectedRestaurantId,
                            isResFavourite,
                            isCallFavouriteApi
                        )
                    } else {
                        // Without a logged-in user nothing is sent, and the flag, id and name set
                        // above are kept.
                        showLoginDialog.value = true
                    }
                }
            )
        }
    }
}
