/*
 * Private singleton callback that does nothing when invoked.
 */
package com.alvarix.ui.wallet

private object AddCardBottomSheetNoOp : Function0<Unit> {
    override fun invoke() {}
}
