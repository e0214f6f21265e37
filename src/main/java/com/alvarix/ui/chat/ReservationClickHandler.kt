/*
 * Passes the reservation at the tapped index to sendReservationMessage; a null list throws.
 */
package com.alvarix.ui.chat

import com.alvarix.model.Message
import com.alvarix.viewmodel.ChatViewmodel

/**
 * Handles clicks on reservation messages.
 */
class ReservationClickHandler(
    private val viewmodel: ChatViewmodel,
) {
    operator fun invoke(model: Message, index: Int) {
        viewmodel.sendReservationMessage(model.reservationList!![index])
    }
}
