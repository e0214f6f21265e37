/*
 * Maps a selected tab index to a view-model call: 1 calls getOrderList, 2 calls
 * getReservationList, and any other index does nothing.
 */
package com.alvarix.ui.chat

import com.alvarix.viewmodel.ChatViewmodel

class ListTabSelectedHandler(
    private val viewmodel: ChatViewmodel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            1 -> {
                viewmodel.getOrderList()
            }
            2 -> {
                viewmodel.getReservationList()
            }
        }
    }
}
