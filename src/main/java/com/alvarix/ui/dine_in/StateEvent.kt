/*
 * Lists the user actions sent by the dine-in screens. Three actions carry data: the typed code,
 * the chosen floor and the chosen table. The rest are argument-free singleton objects.
 */
package com.alvarix.ui.dine_in

import com.alvarix.model.DienInTableModel
import com.alvarix.model.FloorWiseTableModel

sealed class StateEvent {
    data class OnCodeTextChange(val text: String) : StateEvent()
    data class OnFloorChange(val model: FloorWiseTableModel) : StateEvent()
    data class OnTableChange(val table: DienInTableModel) : StateEvent()
    object OnSubmitClick : StateEvent()
    object OnContinueReservation : StateEvent()
    object AddGuest : StateEvent()
    object RemoveGuest : StateEvent()
    object CovertFloorWiseTable : StateEvent()
}
