package com.alvarix.ui.checkout

// Closes the voucher confirmation dialog, then removes the voucher.
class ApplyVoucherDismissAndRemove(
  val onDismiss: () -> Unit,
  val onRemove: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The dialog is closed before onRemove runs, so removal always happens after dismissal.
        onDismiss()
        onRemove()
    }
}
