/*
 * Gives every item the same content type, null, so all rows share one type.
 */
package com.alvarix.ui.help

internal object HelpScreenItemType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
