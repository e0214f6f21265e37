/*
 * Click handler that only sets the shared booking-sheet flag to true; nothing in it ever sets the
 * flag back to false.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

internal class OfferMenuKt_OfferMenu_10_7_1_1_1_4_1(showBookingSheetDelegate: MutableState<Boolean>) : Function0<Unit> {
  private val show_booking_sheet_delegate: MutableState<Boolean>

  init {
    this.show_booking_sheet_delegate = showBookingSheetDelegate
  }

  override fun invoke() {
    this.show_booking_sheet_delegate.value = true
  }
}
