/*
 * Applies the custom tip typed by the user. When invoked, it checks the text in addTip. If the
 * text is valid, it writes the amount into the last TipModel of listOfTip, sets it as the cart
 * gratuity and hides the editor. If the text is invalid, it raises isTipError. All of its state
 * comes in as Compose state holders shared with DineInBasketTipCardContent.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.MyApp
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.isNumber

class DineInBasketTipApplyAction(
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<String>,
    private val isTipError: MutableState<Boolean>,
    private val cartGratuity: MutableFloatState,
    private val showEditTip: MutableState<Boolean>,
) :
    () -> Unit {
    override operator fun invoke() {
        // The text must be non-empty and pass isNumber(). Otherwise only the error flag changes.
        if (addTip.value.toNonNullString() != ""
            && addTip.value.isNumber()
        ) {
            isTipError.value = false
            // The copy holds the same TipModel objects, so the edits below change the elements of
            // listOfTip itself.
            val thisList: ArrayList<TipModel> = arrayListOf()
            thisList.addAll(listOfTip)
            if (thisList.isNotEmpty()) {
                // The last entry of the tip list holds the custom amount
                thisList.last().title = (MyApp.ourInstance.myPreferences.currencySymbol() + " " + addTip.value)
                // The typed text goes through format() and is parsed back. The same value becomes
                // both the tip's amount and cartGratuity. For example, "5" gives the title symbol
                // + " 5" and an amount of 5.0.
                thisList.last().amount = addTip.value.toFloat().format()
                    .toFloat()
                cartGratuity.floatValue = addTip.value.toFloat().format()
                    .toFloat()
                showEditTip.value = false
            }
            // Changing fields inside an element is not seen by the SnapshotStateList. Clearing and
            // re-adding the list makes observers recompose with the new title. If the list is
            // empty, this only clears the error.
            listOfTip.clear()
            listOfTip.addAll(thisList)
        } else {
            isTipError.value = true
        }
    }
}
