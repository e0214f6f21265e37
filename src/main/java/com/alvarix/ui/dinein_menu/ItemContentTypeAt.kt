/*
 * Turns a content type function that works on items into one that works on list indexes.
 */
package com.alvarix.ui.dinein_menu

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType.invoke(items[i])
    }
}
