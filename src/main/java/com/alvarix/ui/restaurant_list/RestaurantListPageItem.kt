/*
 * Produces the per-index item lambda for a lazy restaurant list. Each call takes the restaurant at
 * that index of filterList and renders it through RestaurantList inside 20dp horizontal padding.
 * New RestaurantListPageOpenMenu and RestaurantListPageFavouriteToggle instances are built for
 * each item. They link navigation to that restaurant's menu, and the favourite flow to the
 * selection and dialog state that the caller owns.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences

/**
 * The index must fall within filterList, or the lookup throws IndexOutOfBoundsException. Because
 * the lambda captures this list, the item count given to the lazy list has to come from the same
 * list.
 */
internal fun RestaurantListPageItem(filterList: List<Restaurant>, modifier: Modifier, listOfFavRestaurants: SnapshotStateList<FavouriteRst>, listOfCuisines: SnapshotStateList<Cuisine>, keyboardController: SoftwareKeyboardController?, navController: NavController?, myPreferences: MyPreferences, isResFavourite: MutableState<Boolean>, selectedRestaurantId: MutableState<String>, selectedRestaurantName: MutableState<String>, baseViewModel: BaseViewModel, isCallFavouriteApi: MutableState<Boolean>, showLoginDialog: MutableState<Boolean>): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val restaurant: Restaurant = filterList[index]
  val favouriteList: SnapshotStateList<FavouriteRst> = listOfFavRestaurants
  val cuisineList: SnapshotStateList<Cuisine> = listOfCuisines
  Box(modifier = modifier.padding(horizontal = 20.dp)) {
    // Handler objects are recreated each time this item recomposes.
    RestaurantList(restaurant, favouriteList, cuisineList, null, true, RestaurantListPageOpenMenu(keyboardController, navController, restaurant), RestaurantListPageFavouriteToggle(myPreferences, isResFavourite, selectedRestaurantId, selectedRestaurantName, baseViewModel, isCallFavouriteApi, showLoginDialog))
  }
}
