package com.alvarix.ui.my_addresses

import kotlin.jvm.internal.Lambda

class ItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Applies key to the item at index; an index outside items throws.
     */
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.items.get(index));
    }
}
