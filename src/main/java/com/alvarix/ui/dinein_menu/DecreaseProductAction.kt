/*
 * Removes one unit of a product from the stored order. For plain products it lowers the quantity
 * of the first active line. For products with add-ons or changes it removes the last active line.
 * In both cases the view model, if one is given, is told to lower the menu count by one.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInMenus
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

class DecreaseProductAction(
    private val myPreferences: MyPreferences,
    private val viewModel: DineInMenuViewModel?,
    private val selectedMenu: MutableState<DineInMenus>
) : (DineInMenus) -> Unit {
    override fun invoke(data: DineInMenus) {
        // The mode comes from selectedMenu, which SelectProductAction sets on a tap, not from the
        // data argument.
        if (!selectedMenu.value.auto_addon && !selectedMenu.value.auto_modify) {
            val index =
                myPreferences.getSelectedOrderItemList().indexOfFirst {
                    // The argument's id, as a string, is matched against each line's product_id,
                    // and deleted lines are ignored.
                    it.product_id.toNonNullString() == data.id.toString() && !it.i_delete
                }
            if (index != -1) {
                // When the line has one unit or fewer left, the extra flag is passed along with the
                // decrease.
                if (myPreferences.getSelectedOrderItemList()[index].quantity <= 1) {
                    myPreferences.updateOrderItemQuantityAtIndex(
                        index,
                        -1,
                        true
                    )
                } else {
                    myPreferences.updateOrderItemQuantityAtIndex(
                        index,
                        -1
                    )
                }
            }
        } else {
            // Customised items are kept as separate entries; drop the most recent one.
            val index =
                myPreferences.getSelectedOrderItemList().indexOfLast {
                    it.product_id.toNonNullString() == data.id.toString() && !it.i_delete
                }
            if (index != -1) {
                myPreferences.removeOrderItemAt(index)
            }
        }

        // This runs whether or not a matching line was found, so the menu count drops by one in
        // both cases.
        viewModel?.updateMenuQuantity(
            data,
            -1
        )
    }
}
