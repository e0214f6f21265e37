/*
 * Shared function object that ignores its one argument and always returns null.
 */
package com.alvarix.ui.menu

@Suppress("unused")
object ReviewScreenItemsDefault1 : kotlin.jvm.internal.Lambda<Nothing?>(1),
    kotlin.jvm.functions.Function1<Any?, Nothing?> {
    override fun invoke(p0: Any?): Nothing? {
        return null
    }
}
