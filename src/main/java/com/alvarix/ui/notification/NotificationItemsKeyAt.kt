/*
 * Maps a list index to a key by applying the key function to the menu model at that index.
 */
package com.alvarix.ui.notification

import com.alvarix.model.ProfileMenuModel

class NotificationItemsKeyAt(
    private val key: Function1<ProfileMenuModel, Any?>,
    private val items: List<ProfileMenuModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
