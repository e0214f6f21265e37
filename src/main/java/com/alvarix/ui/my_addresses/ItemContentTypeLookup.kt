package com.alvarix.ui.my_addresses

import kotlin.jvm.internal.Lambda

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Applies contentType to the item at index; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items.get(index));
    }
}
