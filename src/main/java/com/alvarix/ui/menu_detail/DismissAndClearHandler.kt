/*
 * Ends the detail flow: clears the view model's menu model, sets the insert flag back to false,
 * then runs onDismiss and onDismissResult in that order.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel

class DismissAndClearHandler(
    private val baseViewModel: BaseViewModel,
    private val onDismiss: () -> Unit,
    private val onDismissResult: () -> Unit,
    private val insertItemToDBState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isCancel: Boolean) {
        baseViewModel.clearMenuModel()
        insertItemToDBState.value = false
        onDismiss()
        onDismissResult()
    }
}
