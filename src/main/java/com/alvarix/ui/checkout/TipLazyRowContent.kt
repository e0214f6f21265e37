/*
 * Fills a lazy row with one GetTip item per entry in listOfTip and marks as selected the item
 * whose index equals selectedTipIndex. Selecting a tip writes its amount into the view model's
 * cartTip and records its index. It also sets showEditTip to true for index 4 and to false for
 * every other index.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.TipModel
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.GetTip

internal class TipLazyRowContent(
    private val listOfTip: SnapshotStateList<TipModel>,
    private val selectedTipIndex: MutableState<Int>,
    private val viewModel: CartViewModel?,
    private val showEditTip: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // Items come from a SnapshotStateList, so adding or removing tips refreshes the row.
        lazyRow.itemsIndexed(items = listOfTip) { index, tip ->
            GetTip(data = tip,
                selected = index == selectedTipIndex.value,
                onSelectTip = {
                    viewModel?.cartTip!!.value = tip.amount!!
                    selectedTipIndex.value = index
                    // The fifth tip option shows the tip editor
                    showEditTip.value = index == 4
                })
        }
    }
}
