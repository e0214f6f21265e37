/*
 * Turns a list index into a key by applying key to the item at that index.
 */
package com.alvarix.ui.menu

@Suppress("unused")
class ReviewScreenItemsDefault2(
    private val key: kotlin.jvm.functions.Function1<Any, Any>,
    private val items: List<Any>,
) : kotlin.jvm.internal.Lambda<Any>(1),
    kotlin.jvm.functions.Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside items throws from the list lookup.
        return key.invoke(items[index])
    }
}
