/*
 * Renders one menu row of a lazy list. It takes the menu at index, pads it 14 dp horizontally, and
 * passes EposMenuItems the order items saved in preferences, the currency symbol, the restaurant's
 * online-order flag and two click handlers. The handlers are built fresh on each composition from
 * the shared selected-menu, selected-order-item and dialog states passed in.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

class DineinMenuItemsContent(
    private val value: List<DineInMenus>,
    private val modifier: Modifier,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel?,
    private val selectedMenu: MutableState<DineInMenus?>,
    private val selectedOrderItem: MutableState<OrderItem?>,
    private val showAddonIngredientsDialog: MutableState<Boolean>,
    private val viewModel: DineInMenuViewModel?,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within value, or the lookup throws.
        val menus = value[index]
        Box(modifier = modifier.padding(horizontal = 14.dp)) {
            EposMenuItems(
                menus,
                myPreferences.getSelectedOrderItemList(),
                currency = currencySymbol(myPreferences),
                orderNotOnline = !restaurant?.onlineOrder.equals("no", true),
                onMenuItemClick =
                    DineinMenuItemClick(
                        selectedMenu = selectedMenu,
                        selectedOrderItem = selectedOrderItem,
                        showAddonIngredientsDialog = showAddonIngredientsDialog,
                        myPreferences = myPreferences,
                        viewModel = viewModel,
                    ),
                onAddButtonClick = DineinMenuItemAdd(
                    myPreferences = myPreferences,
                    viewModel = viewModel,
                    selectedMenu = selectedMenu,
                )
            )
        }
    }
}
