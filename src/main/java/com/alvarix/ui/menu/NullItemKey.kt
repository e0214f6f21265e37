/*
 * Returns null for any argument, giving every item a null key.
 */
package com.alvarix.ui.menu

object NullItemKey : Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
