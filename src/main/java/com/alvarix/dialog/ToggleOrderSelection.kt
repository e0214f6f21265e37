package com.alvarix.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderHistory

// Marks the tapped order as selected and clears the selection on every other order.
internal class ToggleOrderSelection(
    val orderList: SnapshotStateList<OrderHistory?>,
) : Function1<OrderHistory, Unit> {
    override fun invoke(history: OrderHistory) {
        (0..<orderList.size).forEach {
            // Matches by equality, so every entry equal to the tapped order becomes selected.
            if (history == orderList[it]) {
                orderList[it] = history.copy(selected = true)
            } else {
                // Null entries stay null, so the list's size and indexes never change.
                orderList[it] = orderList[it]?.copy(selected = false)
            }
        }
    }
}
