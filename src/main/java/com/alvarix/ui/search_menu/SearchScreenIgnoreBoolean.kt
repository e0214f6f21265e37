/*
 * A Boolean callback that discards its argument and does nothing.
 */
package com.alvarix.ui.search_menu

private object SearchScreenIgnoreBoolean : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
