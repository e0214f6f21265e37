/*
 * A key function that returns null for every item, so no item gets a key.
 */
package com.alvarix.ui.dinein_menu

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
