package com.alvarix.ui.menu

import Z.Y_2

private class OfferMenuKt_OfferMenu_10_7_1_1_1_4_1(showBookingSheetDelegate: Y_2<Boolean>) : Function0<Unit> {
  private val show_booking_sheet_delegate: Y_2<Boolean>

  init {
    this.show_booking_sheet_delegate = showBookingSheetDelegate
  }

  override fun invoke() {
    // Only opens the booking sheet; nothing here sets it back to false.
    OfferMenu_lambda_88(this.show_booking_sheet_delegate, true)
  }
}
