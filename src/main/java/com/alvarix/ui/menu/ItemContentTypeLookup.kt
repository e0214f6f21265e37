/*
 * Maps a list position to the content type computed for the item there.
 */
package com.alvarix.ui.menu

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
