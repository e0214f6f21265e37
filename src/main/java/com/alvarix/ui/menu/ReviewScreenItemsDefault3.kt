/*
 * Turns a list index into a content type by applying contentType to the item at that index; the
 * result may be null.
 */
package com.alvarix.ui.menu

@Suppress("unused")
class ReviewScreenItemsDefault3(
    private val contentType: kotlin.jvm.functions.Function1<Any, Any?>,
    private val items: List<Any>,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
