package com.alvarix.ui.dine_in_history

import Z.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData
import k0.q_2
import o2.NavController
import r2.c_2

/**
 * Draws one history row; page 0 takes rows from activeFlow, any other page from completedFlow.
 */
internal class DineInHistoryItemLambda(
    private val page: Int,
    private val activeFlow: c_2<OrderHistoryData>,
    private val completedFlow: c_2<OrderHistoryData>,
    private val restaurant: DineInRestaurantModel?,
    private val listOfFavRestaurants: q_2,
    private val navController: NavController,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApi: MutableState<Boolean>
) {
    /**
     * Fresh callback objects are built each time this row recomposes.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val data = if (page == 0) {
            activeFlow
        } else {
            completedFlow
        }.b(index)
        // Throws if the lookup for this index returned null.
        ActiveDienInHistoryRaw(data = data!!,
            restaurant = restaurant,
            listOfFavDineInRestaurants = listOfFavRestaurants,
            onFavClick = FavouriteToggleLambda(
                restaurant,
                isResFavourite,
                selectedRestaurantId,
                baseViewModel,
                isCallFavouriteApi
            ),
            onClick = DineInHistoryClickLambda(page, restaurant, navController))
    }
}
