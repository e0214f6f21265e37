/*
 * Applies one tip choice: it copies the tip's amount into cartGratuity, marks the tip's position
 * as selected, and opens or closes the tip editor based on that position.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.alvarix.model.TipModel

class TipSelectionLambda(
    private val tip: TipModel,
    private val index: Int,
    private val cartGratuity: MutableFloatState,
    private val selectedTipIndex: MutableState<Int>,
    private val showEditTip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The !! throws if this tip has no amount.
        cartGratuity.floatValue = tip.amount!!
        selectedTipIndex.value = index
        // Index 4 opens the tip editor
        showEditTip.value = index == 4
    }
}
