/*
 * Checks the chosen size and quantity before an item is added. If either is missing, a toast is
 * shown. Otherwise the final variant goes to filterList along with an AddOnConfirmHandler built
 * from the shared states.
 */
package com.alvarix.ui.menu_detail

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.Variant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.showCustomToast

class ValidateAndInsertAction(
    private val context: Context,
    private val finalVariantState: MutableState<Variant>,
    private val selectedQtyState: MutableIntState,
    private val selectedVariantState: MutableState<Variant>,
    private val addonNameState: MutableState<String>,
    private val mainAddonStringState: MutableState<String>,
    private val insertItemToDBState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when {
            (finalVariantState.value.sub_name.toNonNullString() == "") -> {
                context.showCustomToast("Please select size first")
            }
            (selectedQtyState.intValue == 0) -> context.showCustomToast("Please enter quantity")
            else -> {
                // Exceptions thrown during filterList are printed and not passed on.
                try {

                    filterList(finalVariantState.value, AddOnConfirmHandler(selectedVariantState,addonNameState,mainAddonStringState,context,insertItemToDBState))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
