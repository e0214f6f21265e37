/*
 * Boolean callback whose invoke discards its argument and does nothing.
 */
package com.alvarix.ui.menu

private object EmptyBooleanCallback : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {}
}
