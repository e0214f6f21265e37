/*
 * Click callback for a reservation card that always stores the clicked reservation first. For
 * "cancel", matched without regard to case, it opens the cancel dialog and fills in the booking id
 * and name. For "book_again" it opens the rebook flow. Any other action only changes the
 * selection.
 */
package com.alvarix.ui.booking_history

import androidx.compose.runtime.MutableState
import com.alvarix.model.Reservation
import com.alvarix.ui.common_widget.toNonNullString

internal class ReservationActionHandler(
    private val item: Reservation?,
    private val selectedReservationState: MutableState<Reservation>,
    private val showCancelBookingDialogState: MutableState<Boolean>,
    private val bookingIdState: MutableState<String>,
    private val restaurantNameState: MutableState<String>,
    private val openRebookTableState: MutableState<Boolean>,
) : ((Reservation, String) -> Unit) {
    override fun invoke(reservation: Reservation, action: String) {
        selectedReservationState.value = reservation
        if (action.equals("cancel", ignoreCase = true)) {
            showCancelBookingDialogState.value = true
            // Both values come from the constructor's `item`, not from the `reservation` argument.
            // If `item` is null, the id becomes the text "null".
            bookingIdState.value = item?.id.toString()
            restaurantNameState.value = item?.restaurant?.restaurant_name.toNonNullString()
        } else if (action.equals("book_again", ignoreCase = true)) {
            openRebookTableState.value = true
        }
    }
}
