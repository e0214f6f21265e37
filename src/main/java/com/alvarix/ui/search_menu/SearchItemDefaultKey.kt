/*
 * A key function that ignores its argument and always returns null.
 */
package com.alvarix.ui.search_menu

private object SearchItemDefaultKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
