/*
 * Maps a list index to a key by applying the key function to that FAQ.
 */
package com.alvarix.ui.notification

import com.alvarix.model.FAQ

class MenuItemsKeyAt(
    private val key: Function1<FAQ, Any?>,
    private val items: List<FAQ>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
