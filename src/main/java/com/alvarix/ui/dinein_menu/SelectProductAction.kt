/*
 * Handles a tap on a menu product. It stores the product as selectedMenu, then passes it to
 * getOrderItemFromProduct along with a callback chosen by the product's flags. Products with
 * auto_addon or auto_modify get AddAddonItemAction, which opens the add-on dialog. Other products
 * get AddOrderItemAction, which adds the cart line or raises its quantity.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences

class SelectProductAction(
    private val selectedMenu: MutableState<DineInMenus>,
    private val selectedOrderItem: MutableState<OrderItem>,
    private val showAddonIngredientsDialog: MutableState<Boolean>,
    private val myPreferences: MyPreferences,
    private val viewModel: DineInMenuViewModel
) : (DineInMenus) -> Unit {
    override fun invoke(data: DineInMenus) {
        // This is set first because DecreaseProductAction later picks its branch from these flags.
        selectedMenu.value = data
        if (selectedMenu.value.auto_addon || selectedMenu.value.auto_modify) {
            getOrderItemFromProduct(
                selectedMenu.value,
                AddAddonItemAction(
                    selectedOrderItem,
                    showAddonIngredientsDialog
                )
            )
        } else {
            getOrderItemFromProduct(
                selectedMenu.value,
                AddOrderItemAction(
                    myPreferences,
                    viewModel,
                    data,
                    selectedOrderItem
                )
            )
        }
    }
}
