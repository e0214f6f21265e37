/*
 * Renders one row of the explore list: it looks up the restaurant at the given index and passes it
 * to RestaurantList with isNearBy set to true. Each composition builds a new menu callback bound
 * to that restaurant and a favourite callback bound to the shared states. Taps from any row
 * therefore update the same selected-id, favourite and dialog states.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences

class RestaurantItem(
    private val items: List<Restaurant>,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val listOfCuisines: SnapshotStateList<Cuisine>,
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must be within items.
        with(items[index]) {
            RestaurantList(
                restaurant = this,
                listOfFavRestaurants,
                listOfCuisines,
                isNearBy = true,
                navToResMenu = NavigateToRestaurantMenu(navController, this),
                callFavourite = RestaurantFavouriteClick(
                    myPreferences,
                    isResFavourite,
                    selectedRestaurantId,
                    baseViewModel,
                    isCallFavouriteApi,
                    showLoginDialog
                )
            )
        }
    }
}
