/*
 * Fills a lazy list with dine-in history rows. It chooses the active or completed orders by page
 * and builds one DineInHistoryItemLambda that every row shares. Rows are registered through the
 * scope with IdentityIntLambda and a per-index call into that item lambda. When orders.d().c is a
 * C_2, scope.b is also called once after the rows.
 */
package com.alvarix.ui.dine_in_history

import H.LazyListScope
import Z.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData
import k0.q_2
import o2.NavController
import q2.C_2
import r2.c_2

internal class DineInHistoryLazyColumnLambda(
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
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val orders = if (page == 0) {
            activeFlow
        } else {
            completedFlow
        }
        // Every row goes through this single instance, which picks its list from page again, so
        // both choices stay in step.
        val itemContent = DineInHistoryItemLambda(page, activeFlow, completedFlow, restaurant, listOfFavRestaurants, navController, isResFavourite, selectedRestaurantId, baseViewModel, isCallFavouriteApi)
        // The trailing lambda passes its receiver on as the item scope, together with the index.
        scope.d(orders.c(), IdentityIntLambda) { index -> itemContent(this, index) }
        if (orders.d().c is C_2) {
            scope.b(null, `ComposableSingletons$DineInHistoryScreenKt`.INSTANCE.`getLambda_1$app_release`())
        }
    }
}
