/*
 * Fills a lazy row with one tip chip per entry of listOfTip, highlighting the chip whose position
 * equals selectedTipIndex and giving each one a TipSelectionLambda bound to its tip, its position
 * and the shared states.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.TipModel
import com.alvarix.ui.online_basket.GetTip

class TipRowContent(
    private val listOfTip: SnapshotStateList<TipModel>,
    private val selectedTipIndex: MutableState<Int>,
    private val cartGratuity: MutableFloatState,
    private val showEditTip: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRowScope: LazyListScope) {
        // The selection check reads selectedTipIndex during composition, so writing that state
        // redraws the items with the new highlight.
        lazyRowScope.itemsIndexed(listOfTip) { index, tip ->
            GetTip(
                tip,
                Modifier,
                index == selectedTipIndex.value,
                TipSelectionLambda(tip, index, cartGratuity, selectedTipIndex, showEditTip)
            )
        }
    }
}
