/*
 * Maps a list index to a content type by applying the given function to that FAQ.
 */
package com.alvarix.ui.notification

import com.alvarix.model.FAQ

class MenuItemsContentTypeAt(
    private val contentType: Function1<FAQ, Any?>,
    private val items: List<FAQ>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
