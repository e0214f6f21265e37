/*
 * Resets the add-on and ingredient picker when invoked as a no-argument callback. It clears the
 * view model's menu model, empties both shared snapshot lists, and raises the add-ons request
 * flag.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.BaseViewModel
import com.alvarix.model.OrderItem
import com.alvarix.model.ProductIngredient

internal class AddonIngredientBottomSheetClearAll(
    private val baseViewModel: BaseViewModel,
    private val listOfAddons: SnapshotStateList<OrderItem>,
    private val listOfIngredients: SnapshotStateList<ProductIngredient>,
    private val onDismiss: (OrderItem?) -> Unit,
    private val callAddonsApi: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        baseViewModel.clearMenuModel()
        listOfAddons.clear()
        listOfIngredients.clear()
        // This flag is set before dismissing, so it is already true when the dismiss callback
        // runs.
        callAddonsApi.value = true
        // Passing null reports that no OrderItem was chosen.
        onDismiss(null)
    }

}
