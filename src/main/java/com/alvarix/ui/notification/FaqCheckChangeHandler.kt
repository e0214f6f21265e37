/*
 * Turns a clicked FAQ into an OnCheckChangeListener event that carries the menu model this handler
 * was built with, and sends it to the view model.
 */
package com.alvarix.ui.notification

import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel

class FaqCheckChangeHandler(
    private val viewModel: NotificationsViewModel,
    private val profileMenuModel: ProfileMenuModel,
) : Function1<FAQ, Unit> {
    override fun invoke(it: FAQ) {
        viewModel.onEvent(UiStateEvent.OnCheckChangeListener(profileMenuModel, it))
    }
}
