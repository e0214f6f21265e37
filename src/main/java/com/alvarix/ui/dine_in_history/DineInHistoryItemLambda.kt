/*
 * Renders one row of the dine-in history list. It picks the active or completed paged list by page
 * and reads the entry at the given index. The row is shown with a favourite toggle and a click
 * handler, both built from the same restaurant and shared state.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData

internal class DineInHistoryItemLambda(
    private val page: Int,
    private val activeFlow: LazyPagingItems<OrderHistoryData>,
    private val completedFlow: LazyPagingItems<OrderHistoryData>,
    private val restaurant: DineInRestaurantModel?,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val navController: NavController,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Page 0 reads the active list and any other page reads the completed one; reading by
        // index also tells paging that this position was accessed.
        val data = if (page == 0) {
            activeFlow
        } else {
            completedFlow
        }[index]
        // A null entry, such as a placeholder that has not loaded yet, makes the !! throw.
        ActiveDienInHistoryRaw(model = data!!,
            restaurantModel = restaurant,
            favoriteRestaurants = listOfFavRestaurants,
            onFavouriteClick = FavouriteToggleLambda(
                restaurant,
                isResFavourite,
                selectedRestaurantId,
                baseViewModel,
                isCallFavouriteApi
            ),
            onClick = DineInHistoryClickLambda(page, restaurant, navController))
    }
}
