/*
 * Fills a lazy row with one AddressRow per string in list. A row counts as selected only when its
 * index equals the shared isSelect value, so at most one row is highlighted at a time.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

internal class AddAddressLazyRowContent(
    private val list: List<String>,
    private val isSelect: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            count = list.size,
            key = null,
            contentType = { index ->
                val item = list[index]
                null
            },
            itemContent = { index ->
                val item = list[index]
                AddressRow(
                    name = item,
                    isSelect = isSelect.intValue == index,
                    onItemClick = remember(isSelect, index) {
                        // Keyed on isSelect and index, so recomposition reuses each row's
                        // SelectIndexAction and only builds a new one when either key changes.
                        SelectIndexAction(
                            index = index,
                            isSelect = isSelect
                        )
                    }
                )
            }
        )
    }
}
