/*
 * Renders one row of the amount list. It takes the entry at the given index, marks the row
 * selected when that index equals isSelect, and gives AddressRow a SelectItemAction bound to the
 * index.
 */
package com.alvarix.ui.credit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alvarix.ui.my_addresses.AddressRow

class ItemContentFunction(private val items: List<String>, private val isSelect: MutableIntState, private val selectedItem: MutableState<String>):@Composable  (LazyItemScope, Int)->Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, int: Int) {
        val item = items[int]
        // Selection is tracked by position, so after AddTipButtonAction prepends an entry, index 0
        // refers to the new one.
        val selected = isSelect.value == int
        AddressRow(
            item.toString(),
            Modifier,
            selected,
            SelectItemAction(
                int,
                isSelect,
                selectedItem
            )
        )
    }
}
