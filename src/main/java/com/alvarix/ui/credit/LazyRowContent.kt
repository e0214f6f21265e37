/*
 * Fills a lazy row with one item per entry of the shared amount list. Each item is drawn through
 * ItemContentFunction, which shares isSelect and selectedItem.
 */
package com.alvarix.ui.credit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class LazyRowContent(private val list: SnapshotStateList<String>, private val isSelect: MutableIntState, private val selectedItem: MutableState<String>): (LazyListScope)->Unit {
    /**
     * With a null key, Compose identifies items by position. The count is read from list.size each
     * time this builder runs.
     */
    override fun invoke(lazyRow: LazyListScope) =
        lazyRow.items(
                count = list.size,
                key = null,
                contentType = ItemContentTypeFunction(
                    list
                ),
                itemContent = {
                    ItemContentFunction(
                        list,
                        isSelect,
                        selectedItem
                    )(this, it)
                }
            )
    }
