/*
 * Fills a lazy list with one row per restaurant in the snapshot list, followed by one bottom
 * spacer. The preferences, view model, nav controller and mutable states passed in go unchanged to
 * every RestaurantItem. As a result, favourite and menu taps from any row write to the same states
 * the screen holds.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences

class ExplorePageLazyContent(
    private val listOfRestaurants: SnapshotStateList<Restaurant>,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val listOfCuisines: SnapshotStateList<Cuisine>,
    private val navController: NavController?,
    private val myPreferences: MyPreferences,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>,
    private val modifier: Modifier
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // Inside this block `this` is the restaurant list, so `size` is its size.
        with(listOfRestaurants) {
            // With a null key, Compose keys rows by position. NullItemKey returns null for every
            // restaurant, so all rows share one content type.
            listScope.items(
                count = size,
                key = null,
                contentType = ItemContentTypeLambda(NullItemKey, this),
                itemContent = { RestaurantItem(
                    this@with,
                    listOfFavRestaurants,
                    listOfCuisines,
                    navController,
                    myPreferences,
                    isResFavourite,
                    selectedRestaurantId,
                    baseViewModel,
                    isCallFavouriteApi,
                    showLoginDialog
                )(this, it) }
            )
        }
        // Added after the rows, so the spacer is always last; when the list is empty it is the
        // only item.
        listScope.item { ExplorePageBottomSpacer(modifier)(this) }
    }
}
