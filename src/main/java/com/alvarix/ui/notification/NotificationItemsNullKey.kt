/*
 * A key or content-type function that returns null for every menu model.
 */
package com.alvarix.ui.notification

import com.alvarix.model.ProfileMenuModel

object NotificationItemsNullKey : Function1<ProfileMenuModel, Nothing?> {
    override fun invoke(it: ProfileMenuModel): Nothing? {
        return null
    }
}
