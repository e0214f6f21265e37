/*
 * Handles the Add press. It checks the typed amount and, if the amount is accepted, inserts it as
 * the new first and selected entry of the shared list, then clears the input.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.showCustomToast
import androidx.compose.runtime.snapshots.SnapshotStateList

class AddTipButtonAction(private val list: SnapshotStateList<String>, private val preferences: MyPreferences, private val context: Context, private val addTip: MutableState<String>, private val selectedItem: MutableState<String>, private val isSelect: MutableIntState): ()->Unit {
    override fun invoke() {
        // Blank or non-numeric text parses as 0f. The test is strict, so "10" is refused and
        // "10.5" is accepted.
        if((addTip.value.toFloatOrNull() ?: 0f) > 10){
            // Stored as the symbol, a space and the raw text. Prepending shifts earlier entries
            // right, so index 0 now names the new entry.
            list.add(0,preferences.currencySymbol().plus(" ").plus(addTip.value))
            selectedItem.value = list[0]
            isSelect.intValue = 0
            addTip.value = ""
        }
        else{
            context.showCustomToast("Amount should be greater then 10")
        }
    }
}
