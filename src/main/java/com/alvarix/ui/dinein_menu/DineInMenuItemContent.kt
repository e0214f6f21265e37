/*
 * Renders one row of a lazy menu list. The item at the given index is cast to DineInMenus and
 * passed to EposMenuItems, together with the stored order lines, the currency symbol and the
 * ordering flag. Taps go to SelectProductAction and removals go to DecreaseProductAction, and both
 * share the same selection state, preferences and view model.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

class DineInMenuItemContent(
    private val items: List<Any?>,
    private val myPreferences: MyPreferences,
    private val selectedMenu: MutableState<DineInMenus>,
    private val selectedOrderItem: MutableState<OrderItem>,
    private val showAddonIngredientsDialog: MutableState<Boolean>,
    private val viewModel: DineInMenuViewModel,
    private val isTakingOrders: Boolean
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        EposMenuItems(
            itemViewState = items[index] as DineInMenus,
            selectedOrderItemList = myPreferences.getSelectedOrderItemList(),
            currencySymbol = myPreferences.currencySymbol(),
            isTakingOrders = isTakingOrders,
            onItemClick = SelectProductAction(
                selectedMenu,
                selectedOrderItem,
                showAddonIngredientsDialog,
                myPreferences,
                viewModel
            ),
            onRemoveItemClick = DecreaseProductAction(
                myPreferences,
                viewModel,
                selectedMenu
            )
        )
    }
}
