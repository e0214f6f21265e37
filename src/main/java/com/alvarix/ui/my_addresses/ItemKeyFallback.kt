/*
 * Maps any item to a null key and ignores its argument.
 */
package com.alvarix.ui.my_addresses

import kotlin.jvm.internal.Lambda

object ItemKeyFallback : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
