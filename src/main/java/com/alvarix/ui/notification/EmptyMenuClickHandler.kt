/*
 * A click handler that accepts a menu model and does nothing.
 */
package com.alvarix.ui.notification

import com.alvarix.model.ProfileMenuModel

object EmptyMenuClickHandler : Function1<ProfileMenuModel, Unit> {
    override fun invoke(it: ProfileMenuModel) {
    }
}
