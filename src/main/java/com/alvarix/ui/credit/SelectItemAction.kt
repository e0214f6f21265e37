/*
 * Records a row selection by storing the bound index in isSelect and the clicked text in
 * selectedItem, so the two stay in step.
 */
package com.alvarix.ui.credit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SelectItemAction(private val index: Int, private val isSelect: MutableIntState, private val selectedItem: MutableState<String>):(String)->Unit {
    override fun invoke(it: String) {
        isSelect.intValue = index
        selectedItem.value = it
    }
}
