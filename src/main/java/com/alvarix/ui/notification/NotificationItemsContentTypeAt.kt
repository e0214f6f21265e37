/*
 * Maps a list index to a content type by applying the function to the menu model at that index.
 */
package com.alvarix.ui.notification

import com.alvarix.model.ProfileMenuModel

class NotificationItemsContentTypeAt(
    private val contentType: Function1<ProfileMenuModel, Any?>,
    private val items: List<ProfileMenuModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
