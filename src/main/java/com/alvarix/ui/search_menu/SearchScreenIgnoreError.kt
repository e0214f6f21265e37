/*
 * An error callback that drops the given Throwable without handling it.
 */
package com.alvarix.ui.search_menu

private object SearchScreenIgnoreError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
