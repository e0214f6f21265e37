/*
 * A no-argument action that sends OnSaveList to the view model.
 */
package com.alvarix.ui.notification

class SaveListAction(
    private val viewModel: NotificationsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(UiStateEvent.OnSaveList)
    }
}
