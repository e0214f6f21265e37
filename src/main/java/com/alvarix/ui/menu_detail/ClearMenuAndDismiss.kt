/*
 * Clears the menu model held by the view model, then runs the caller's dismiss callback, in that
 * order.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.BaseViewModel

internal class ClearMenuAndDismiss(
    private val baseViewModel: BaseViewModel,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        baseViewModel.clearMenuModel()
        onDismiss()
    }
}
