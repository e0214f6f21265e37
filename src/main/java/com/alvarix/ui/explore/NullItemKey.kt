/*
 * A content-type function that returns null for any item, so every row reports the same type.
 */
package com.alvarix.ui.explore


object NullItemKey : Function1<Any?,Nothing?> {
    override fun invoke(p1: Any?) = null
}
